/*
 * Handles the forced-update dialog's button: status 5 does nothing, while any other status shows a
 * hint dialog with the app logo through DialogUtils.showHintDialogAndExit.
 */
package com.lorvavio.view.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvavio.bean.IQBApplication;
import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
	final TabsActivity activity;

	UpdateDialogListener(TabsActivity tabsActivity) {
		this.activity = tabsActivity;
	}

	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			break;
		default:
			// 未选择更新时提示并退出
			Bitmap bitmapBitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.app_logo2);
			DialogUtils.showHintDialogAndExit(IQBApplication.getContext(),
					"您需要更新应用才可以继续使用", bitmapBitmap);
			break;
		}
	}
}
