/*
 * Forwards a click on the dialog's positive button to the builder's listener with code -1
 * (DialogInterface.BUTTON_POSITIVE), then dismisses the dialog after the listener returns.
 */
package com.lorvavio.message.been;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
	private final DeleteMessageDialog dialog;
	final DeleteMessageDialog.Builder builder;

	PositiveButtonClickListener(DeleteMessageDialog.Builder builder,DeleteMessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveButtonClickListener.onClick(dialog, -1);
		dialog.dismiss();

	}
}
