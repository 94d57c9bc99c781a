/*
 * Close button handler that just dismisses the dialog; the kept TouZiActivityNew reference is not
 * used by onClick.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

/**
 * 关闭
 * 
 */
class TouZiNewCloseListener implements DialogInterface.OnClickListener {
	 final TouZiActivityNew activity;
	TouZiNewCloseListener(TouZiActivityNew touZiActivity) {
		activity = touZiActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
