/*
 * Turns strings into Base64 RSA output through RsaCipher, using either a caller's private key or
 * the fixed RSA_PUBLIC key; testSign also round-trips sample data.
 */
package com.lorvavio.rsa2;

public class RsaSigner
{
	/**
	 * Base64 key text passed as the public key to RsaCipher.encryptByPublicKey.
	 */
	public static String RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5/mUeP4ERbHOgJZkckDOplvKvOLdaL4orWZ0AsEJgPSGbNJJMf4+l+KXn9UCoymS18n2PinRM82qNXECI+RFa0Tk8JaMEy2chCRUQnRQiVTRDIIDdVBuPW2BAcCEYc1ET1sMoDgMcuvNXSRZqEuNjYPV+LPDPDkHEB7ECoQ7HvwIDAQAB";
	
	
	public static String testSign2(String src, String privateKey) throws Exception
	{
		//sign
		System.err.println("");
		

		// getBytes uses the platform default charset, so the same text can yield different bytes
		// on different hosts.
		byte[] result = RsaCipher.encryptByPrivateKey(src.getBytes(), privateKey);
		
		return Base64Codec.encode(result);
	}
	public static String getSignByPublicKey(String content) throws Exception
	{
		// Null or empty content skips encryption and yields null rather than a Base64 string.
		if(content!=null && content.length()>0)
		{
			byte[] result = RsaCipher.encryptByPublicKey(content.getBytes(), RSA_PUBLIC);
			
			return Base64Codec.encode(result);
		}
		return null;
	}
	public static String testSign(String src, String privateKey) throws Exception
	{
		// round-trip self test of private and public key encryption; the arguments are not used
		System.err.println("");
		
		byte[] encodedData = RsaCipher.encryptByPrivateKey("111111".getBytes(), "");
		RsaPublicDecryptor.decryptByPublic(Base64Codec.encode(encodedData));
		RsaPublicDecryptor.decryptByPublic(Base64Codec.encode(RsaCipher.encryptByPrivateKey("".getBytes(), "")));
		
		byte[] publicEncoded = RsaCipher.encryptByPublicKey("111111".getBytes(), RSA_PUBLIC);
		String publicEncodedText = Base64Codec.encode(publicEncoded);
		Base64Codec.encode(RsaCipher.decryptByPrivateKey(publicEncoded, ""));
		
		byte[] decodedData = RsaCipher.decryptByPrivateKey(Base64Codec.decode(publicEncodedText), "");
		
		new String(decodedData);
		
		// Returns the Base64 form of the first private-key encryption, not a value built from src
		// or privateKey.
		return Base64Codec.encode(encodedData);
	}
}
