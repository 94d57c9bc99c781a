/*
 * Forwards a click on the dialog's negative button to the builder's listener with code -2
 * (DialogInterface.BUTTON_NEGATIVE); the dialog stays open unless that listener closes it.
 */
package com.lorvavio.message.been;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
	private final DeleteMessageDialog dialog;
	final DeleteMessageDialog.Builder builder;

	NegativeButtonClickListener(
			DeleteMessageDialog.Builder builder,
			DeleteMessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeButtonClickListener.onClick(dialog,
				-2);

	}
}
