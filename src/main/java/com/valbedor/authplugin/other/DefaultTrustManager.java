/*
 * Validates client and server certificate chains by delegating each check to the platform's
 * default X509 trust manager, which is looked up again on every call rather than cached; any
 * lookup failure surfaces as a CertificateException.
 */
package com.valbedor.authplugin.other;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the platform's default trust store.
 */
class DefaultTrustManager implements X509TrustManager {


	DefaultTrustManager(TlsSocketFactory t)
    {
        owner = t;
    }

	@Override
	public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
		platformTrustManager().checkClientTrusted(cert, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
		platformTrustManager().checkServerTrusted(cert, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The cast selects the init(KeyStore) overload, and a null KeyStore makes the factory
			// load the platform's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Wrapping lets lookup failures leave the check methods, which may only throw
			// CertificateException.
			throw new CertificateException(e);
		}
		// Reached only when the factory returns no X509TrustManager.
		throw new CertificateException("No default X509TrustManager available");
	}

    final TlsSocketFactory owner;
}
