/*
 * A BaseSettingDialog whose confirm and cancel overrides are empty, so both buttons leave the
 * dialog as it is.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.graphics.Bitmap;

class SettingDialog extends BaseSettingDialog {

	SettingDialog(Context mContext, String info, Bitmap bitmap) {
		super(mContext, info, bitmap);
	}

	@Override
	public void confirm() {

	}

	@Override
	public void cancel() {
	}

}
