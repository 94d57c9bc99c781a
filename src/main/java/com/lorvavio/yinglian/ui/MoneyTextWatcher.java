/*
 * Watches the withdrawal amount field of YingLianTixianActivity. It clears entries that begin with
 * a dot or with a zero followed by another digit, shows the clear-text button only while the field
 * has content, and copies the trimmed text into the activity's money field after each change.
 */
package com.lorvavio.yinglian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//监听文本框输入
class MoneyTextWatcher implements TextWatcher {
	
	YingLianTixianActivity activity;

	MoneyTextWatcher(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// 限制开头是否是零
		if (activity.yinglian_money.getText().toString().indexOf(".") == 0) {
			// Clearing from inside the watcher fires it again with empty text, which matches no
			// branch, so the nested call stops there.
			activity.yinglian_money.setText("");
			return;
		} else if (activity.yinglian_money.getText().toString().indexOf("00") == 0) {
			activity.yinglian_money.setText("");
			return;
		} else if (activity.yinglian_money.getText().toString().indexOf("00") == 0
				|| activity.yinglian_money.getText().toString().indexOf("01") == 0
				|| activity.yinglian_money.getText().toString().indexOf("02") == 0
				|| activity.yinglian_money.getText().toString().indexOf("03") == 0
				|| activity.yinglian_money.getText().toString().indexOf("04") == 0
				|| activity.yinglian_money.getText().toString().indexOf("05") == 0
				|| activity.yinglian_money.getText().toString().indexOf("06") == 0
				|| activity.yinglian_money.getText().toString().indexOf("07") == 0
				|| activity.yinglian_money.getText().toString().indexOf("08") == 0
				|| activity.yinglian_money.getText().toString().indexOf("09") == 0) {
			// Example: typing "05" is cleared, while "0.5" and "50" stay, because neither starts
			// with a dot or with "0" followed by a digit.
			activity.yinglian_money.setText("");
			return;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			// Example: "12" shows the button; deleting the last character hides it again.
			// INVISIBLE keeps its space in the layout.
			activity.but_delectword_id.setVisibility(View.VISIBLE);
		} else {
			activity.but_delectword_id.setVisibility(View.INVISIBLE);
		}
		activity.money = activity.yinglian_money.getText().toString().trim();
	}
}
