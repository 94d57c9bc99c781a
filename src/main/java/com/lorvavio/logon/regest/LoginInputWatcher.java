/*
 * Text watcher for the login input that restyles the activity's widgets on each edit. Any change
 * shows the delete button; text of exactly 11 characters gives the logon button the choosebg
 * background and a ClearLockClickListener, while any other length gives it another background and
 * a ShortPhoneToastListener.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

class LoginInputWatcher implements TextWatcher {
	final NewLoginAndRegestActivity activity;

	LoginInputWatcher(NewLoginAndRegestActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence sequence, int arg1, int arg2,
			int arg3) {
		activity.but_delectword_id.setVisibility(View.VISIBLE);
		if (11 == sequence.length()) {
			activity.logon_button.setBackgroundResource(R.drawable.choosebg);
			activity.logon_button
					.setOnClickListener(new ClearLockClickListener(this));
		} else {
			activity.logon_button.setBackgroundResource(R.drawable.wj_imageunonclickcongzi2);
			activity.logon_button.setOnClickListener(new ShortPhoneToastListener(this));

		}

	}

	public void beforeTextChanged(CharSequence sequence, int arg1, int arg2,
			int arg3) {

	}

	public void afterTextChanged(Editable editable) {
		if (editable.toString().equals("")) {
			activity.input.setBackgroundResource(R.drawable.exit_box1);
			// afterTextChanged runs after onTextChanged, so clearing the field undoes the VISIBLE
			// set there and hides the delete button again.
			activity.but_delectword_id.setVisibility(View.INVISIBLE);
		} else {
			activity.input.setBackgroundResource(R.drawable.exit_box3);
		}

	}
}
