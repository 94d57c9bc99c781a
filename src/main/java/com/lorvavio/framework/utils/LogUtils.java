package com.lorvavio.framework.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {

	/**
	 * 是否打印Log信息，由IQBApplication设置
	 */
	public static boolean isLog = true;

	/**
	 * 初始化：isLog由IQBApplication设置，这里无需再做什么
	 */
	public static void init(Context context) {
	}

	public static void iWithTag(String tag, String msg) {
		if (isLog) {
			Log.i(tag, msg);
		}
	}
}
