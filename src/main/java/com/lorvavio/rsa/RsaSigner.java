/*
 * Creates and checks MD5WithRSA signatures over UTF-8 text, with keys supplied as Base64 strings.
 * sign decodes a PKCS#8 private key and returns the signature as Base64. doCheck decodes an X.509
 * public key and verifies a Base64 signature against the content. Both catch every exception,
 * print the stack trace and report failure only through their return value.
 */
package com.lorvavio.rsa;

import com.lorvavio.rsa2.Base64Decoder;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSigner {
    public static final String SIGN_ALGORITHMS = "MD5WithRSA";

    /**
     * Returns null rather than throwing when the key cannot be decoded or parsed or signing fails,
     * so callers must check for null.
     */
    public static String sign(String content,String privatekey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
            		Base64Util.decode(privatekey) );
            Base64Decoder.decode(privatekey);
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
           
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update( content.getBytes("utf-8") );

            byte[] signed = signature.sign();

            return Base64Util.encode( signed );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * Returns false both for a signature that does not match and for any error, such as a
     * malformed key or bad Base64, so callers cannot tell these cases apart.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try 
        {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Util.decode(publicKey);
            
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));


            java.security.Signature signature = java.security.Signature
            .getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            // The content must be encoded as UTF-8 here, just as in sign; otherwise non-ASCII text
            // would fail to verify against a valid signature.
            signature.update( content.getBytes("utf-8") );

            boolean bverify = signature.verify( Base64Util.decode(sign) );
            return bverify;
            
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        return false;
    }
 }
