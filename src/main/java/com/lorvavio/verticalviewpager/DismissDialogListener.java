/*
 * Dialog button handler that closes the dialog it was clicked in and ignores the button index; the
 * fragment is only held.
 */
package com.lorvavio.verticalviewpager;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final CheckOneFragment fragment;

	DismissDialogListener(CheckOneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
