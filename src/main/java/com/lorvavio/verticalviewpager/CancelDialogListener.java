/*
 * Dialog button handler that only dismisses the clicked dialog, whatever button index it receives,
 * and keeps the fragment it was given.
 */
package com.lorvavio.verticalviewpager;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final CheckOneFragment fragment;

	CancelDialogListener(CheckOneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
