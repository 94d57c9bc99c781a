/*
 * Handles a dialog button press by building an intent for the login and registration screen from
 * the fragment's activity and launching it through the fragment. It ignores which button fired and
 * leaves the dialog open.
 */
package com.lorvavio.verticalviewpager;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class LoginPromptClickListener implements DialogInterface.OnClickListener {
	final CheckOneFragment fragment;

	LoginPromptClickListener(CheckOneFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent_login = new Intent(fragment.activity,
				NewLoginAndRegestActivity.class);
		fragment.startActivity(intent_login);
	}
}
