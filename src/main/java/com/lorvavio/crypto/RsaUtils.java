package com.lorvavio.crypto;

import com.lorvavio.rsa2.RsaCipher;

public class RsaUtils {

	/**
	 * RSA/ECB/PKCS1Padding encryption with a Base64 X.509 public key, as rsa2.RsaCipher does it.
	 */
	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		return RsaCipher.encryptByPublicKey(data, publicKey);
	}
}
