package com.lorvavio.rsa2;

import android.util.Base64;

public class Base64Decoder
{
	public static byte[] decode(String data)
	{
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
