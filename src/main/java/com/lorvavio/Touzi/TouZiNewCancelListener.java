/*
 * Negative dialog button handler that only dismisses the dialog; onClick does not use the stored
 * TouZiActivityNew reference.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

/**
 * 取消
 * 
 */
class TouZiNewCancelListener implements DialogInterface.OnClickListener {
	 final TouZiActivityNew activity;

	TouZiNewCancelListener(TouZiActivityNew touZiActivity) {
		activity = touZiActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
