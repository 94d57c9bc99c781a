package com.valbedor.authplugin.other;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * keeps the Apache factory type but makes every socket from its own SSLContext
 */
public class TlsSocketFactory extends SSLSocketFactory {

	 /**
	  * getInstance can throw NoSuchAlgorithmException during construction, which the constructor
	  * declares
	  */
	 SSLContext sslContext = SSLContext.getInstance("SSL");

     public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
             super(truststore);

             // tmf.init(null) loads the platform's default trust store, so sockets built here use
             // that store, not the truststore given to super
             TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
             tmf.init((KeyStore) null);
             sslContext.init(null, tmf.getTrustManagers(), null);
     }

     
     @Override
     public Socket createSocket() throws IOException {
             return sslContext.getSocketFactory().createSocket();
     }
     @Override
     public Socket createSocket(Socket socket, String host, int port,
                     boolean autoClose) throws IOException {
             SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket( socket, host, port, autoClose);
             getHostnameVerifier().verify(host, sslSocket);
             return sslSocket;
     }
}
