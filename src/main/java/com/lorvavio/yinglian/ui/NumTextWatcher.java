/*
 * Mirrors the trimmed number field into activity.num_Str on every edit and shows its clear button
 * only while the field is non-empty.
 */
package com.lorvavio.yinglian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NumTextWatcher implements TextWatcher
{
	final YingLianKaiTongHuiShangDianziActivity activity;

	NumTextWatcher(YingLianKaiTongHuiShangDianziActivity activity)
	{
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void afterTextChanged(Editable s)
	{
		activity.num_Str = activity.num.getText().toString().trim();
		// Visibility uses the untrimmed length, so text of only spaces shows the button while
		// num_Str becomes empty.
		if (s.length() > 0)
		{
			activity.but_delectword_id2.setVisibility(View.VISIBLE);
		} else
		{
			activity.but_delectword_id2.setVisibility(View.INVISIBLE);
		}
	}
}
