/*
 * Dialog button handler that opens the login and registration screen for any button index. It uses
 * the fragment's activity as the intent context and starts it through the fragment, without
 * dismissing the dialog itself.
 */
package com.lorvavio.verticalviewpager;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final CheckOneFragment fragment;

	LoginDialogClickListener(CheckOneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent_login = new Intent(fragment.activity,
				NewLoginAndRegestActivity.class);
		fragment.startActivity(intent_login);
	}
}
