package com.lorvavio.crypto;

public class HexUtils {

	/**
	 * 字节数组转为十六进制字符串（大写，无分隔符）
	 */
	public static String byte2HexStr(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
