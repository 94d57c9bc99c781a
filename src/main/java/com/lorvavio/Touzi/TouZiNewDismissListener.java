/*
 * Dialog button handler whose only action is dismissing the dialog; onClick never touches the held
 * TouZiActivityNew.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class TouZiNewDismissListener implements DialogInterface.OnClickListener {
	 final TouZiActivityNew activity;
	TouZiNewDismissListener(TouZiActivityNew touZiActivity) {
		activity = touZiActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
