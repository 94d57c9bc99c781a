package com.lorvavio.rsa2;

import android.util.Base64;

public class Base64Codec
{
	public static String encode(byte[] data)
	{
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data)
	{
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
