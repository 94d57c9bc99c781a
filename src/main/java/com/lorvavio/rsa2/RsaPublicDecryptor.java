package com.lorvavio.rsa2;

import javax.crypto.Cipher;

/**
 * Decrypts Base64 text that was encrypted with the private half of RsaSigner.RSA_PUBLIC.
 */
public class RsaPublicDecryptor
{
	public static String decryptByPublic(String data) throws Exception
	{
		byte[] result = RsaCipher.doFinal(Cipher.DECRYPT_MODE, RsaCipher.publicKey(RsaSigner.RSA_PUBLIC),
				Base64Codec.decode(data), RsaCipher.MAX_DECRYPT_BLOCK);
		return new String(result);
	}
}
