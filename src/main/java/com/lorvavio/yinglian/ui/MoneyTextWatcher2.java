/*
 * Keeps the amount field of YingLianCongziActivity in a usable form and mirrors it into
 * activity.money, which CongziTopUpCallback later passes on to the result screens. It also shows
 * the clear button only while the field has text.
 */
package com.lorvavio.yinglian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MoneyTextWatcher2 implements TextWatcher
{
	final YingLianCongziActivity activity;

	MoneyTextWatcher2(YingLianCongziActivity activity)
	{
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Text that starts with "." or with "0" followed by a digit is wiped: ".5" and "05" are
		// cleared, while "0", "0.5" and "10" are kept. The check reads the EditText, not s.
		if (activity.yinglian_money.getText().toString().indexOf(".") == 0)
		{
			// Setting text here re-enters this watcher with an empty field; indexOf then returns
			// -1 for every test, so it stops after one extra pass.
			activity.yinglian_money.setText("");
		} else if (activity.yinglian_money.getText().toString().indexOf("00") == 0)
		{
			activity.yinglian_money.setText("");
		} else if (activity.yinglian_money.getText().toString().indexOf("00") == 0
				|| activity.yinglian_money.getText().toString().indexOf("01") == 0
				|| activity.yinglian_money.getText().toString().indexOf("02") == 0
				|| activity.yinglian_money.getText().toString().indexOf("03") == 0
				|| activity.yinglian_money.getText().toString().indexOf("04") == 0
				|| activity.yinglian_money.getText().toString().indexOf("05") == 0
				|| activity.yinglian_money.getText().toString().indexOf("06") == 0
				|| activity.yinglian_money.getText().toString().indexOf("07") == 0
				|| activity.yinglian_money.getText().toString().indexOf("08") == 0
				|| activity.yinglian_money.getText().toString().indexOf("09") == 0)
		{
			activity.yinglian_money.setText("");
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	public void afterTextChanged(Editable s)
	{
		if (s.length() > 0)
		{
			activity.but_delectword_id.setVisibility(View.VISIBLE);
			activity.money = activity.yinglian_money.getText().toString().trim();
		} else
		{
			activity.but_delectword_id.setVisibility(View.INVISIBLE);
			activity.money = activity.yinglian_money.getText().toString().trim();
		}
	}
}
