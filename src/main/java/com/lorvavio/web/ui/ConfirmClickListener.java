package com.lorvavio.web.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OK on the page's alert dialog: tells the page the alert was confirmed.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final OpenUrlAct2.DialogChromeClient chromeClient;
	final JsResult result;

	ConfirmClickListener(OpenUrlAct2.DialogChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
