/*
 * Dialog button handler for TouZiActivityWBQ that only dismisses the dialog; the activity
 * reference is not used in onClick.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

/**
 * 关闭
 * 
 */
class TouZiWbqDismissListener implements DialogInterface.OnClickListener {
	final TouZiActivityWBQ activity;

	TouZiWbqDismissListener(TouZiActivityWBQ touZiActivity) {
		activity = touZiActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
