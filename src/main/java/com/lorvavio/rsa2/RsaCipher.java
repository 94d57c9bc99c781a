package com.lorvavio.rsa2;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with Base64 keys (public: X.509, private: PKCS#8). Data longer than one
 * block of a 1024-bit key is done block by block: 117 bytes in for encryption, 128 for decryption.
 */
public class RsaCipher
{
	static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	static final int MAX_ENCRYPT_BLOCK = 117;
	static final int MAX_DECRYPT_BLOCK = 128;

	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception
	{
		return doFinal(Cipher.ENCRYPT_MODE, publicKey(publicKey), data, MAX_ENCRYPT_BLOCK);
	}

	public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception
	{
		return doFinal(Cipher.ENCRYPT_MODE, privateKey(privateKey), data, MAX_ENCRYPT_BLOCK);
	}

	public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws Exception
	{
		return doFinal(Cipher.DECRYPT_MODE, privateKey(privateKey), data, MAX_DECRYPT_BLOCK);
	}

	static Key publicKey(String key) throws Exception
	{
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Codec.decode(key)));
	}

	static Key privateKey(String key) throws Exception
	{
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(key)));
	}

	static byte[] doFinal(int mode, Key key, byte[] data, int block) throws Exception
	{
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += block)
		{
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return out.toByteArray();
	}
}
