package com.lorvavio.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvavio.view.activitys.FirstLogin;

public class BitmapUtils {

	/**
	 * 以最省内存的方式读取本地资源的图片 (the guide's own reader, FirstLogin.readBitMap)
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		return FirstLogin.readBitMap(context, resId);
	}
}
