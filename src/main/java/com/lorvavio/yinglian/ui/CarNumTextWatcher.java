/*
 * Keeps the activity's car_numStr in step with the car_num field, and shows the but_delectword_id3
 * button only while the field has text.
 */
package com.lorvavio.yinglian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CarNumTextWatcher implements TextWatcher {

	final YingLianKaiTongHuiShangDianziActivity activity;

	CarNumTextWatcher(YingLianKaiTongHuiShangDianziActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.car_numStr = activity.car_num.getText().toString().trim();
		// This tests the untrimmed length, so a field of only spaces shows the button while
		// car_numStr is empty. INVISIBLE keeps the button's layout space.
		if (editable.length() > 0) {
			activity.but_delectword_id3.setVisibility(View.VISIBLE);
		} else {
			activity.but_delectword_id3.setVisibility(View.INVISIBLE);
		}
	}
}
