/*
 * After each edit of NewRegestActivity's verification-code field, shows or hides that field's
 * clear button and switches the input1 box background, depending on whether any non-blank text
 * remains.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

class IdTextWatcher implements TextWatcher {

	final NewRegestActivity activity;

	IdTextWatcher(NewRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable edt) {
		// Reads the field itself rather than edt and trims it, so input of only spaces, such as "
		// ", counts as empty, hides the clear button and restores exit_box1.
		if (activity.edi_logon_inputid.getText().toString().trim().length() > 0) {
			activity.but_delectword_id.setVisibility(View.VISIBLE);
			activity.input1.setBackgroundResource(R.drawable.exit_box3);
		} else {
			activity.but_delectword_id.setVisibility(View.INVISIBLE);
			activity.input1.setBackgroundResource(R.drawable.exit_box1);
		}

	}

}
