/*
 * After each edit of NewRegestActivity's password field, switches the input2 box background and
 * shows or hides the password clear button, depending on whether any non-blank text remains.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

class PwdTextWatcher implements TextWatcher {

	final NewRegestActivity activity;

	PwdTextWatcher(NewRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself and trims it, so a password of only spaces counts as empty, hides
		// the clear button and restores exit_box1.
		if (activity.edi_logon_inputPwd.getText().toString().trim().length() > 0) {
			activity.input2.setBackgroundResource(R.drawable.exit_box3);
			activity.but_delectword_pwd.setVisibility(View.VISIBLE);
		} else {
			activity.input2.setBackgroundResource(R.drawable.exit_box1);
			activity.but_delectword_pwd.setVisibility(View.INVISIBLE);
		}

	}

}
