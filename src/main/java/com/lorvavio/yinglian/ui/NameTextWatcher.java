/*
 * Mirrors the trimmed name field into activity.name_Str on every edit and shows the name clear
 * button only while the field is non-empty.
 */
package com.lorvavio.yinglian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 姓名输入框监听
 */
class NameTextWatcher implements TextWatcher
{
	final YingLianKaiTongHuiShangDianziActivity activity;

	NameTextWatcher(YingLianKaiTongHuiShangDianziActivity activity)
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
		activity.name_Str = activity.name.getText().toString().trim();
		// Visibility uses the untrimmed length, so "  " shows the button while name_Str becomes
		// empty.
		if (s.length() > 0)
		{
			activity.but_delectword_id1.setVisibility(View.VISIBLE);
		} else
		{
			activity.but_delectword_id1.setVisibility(View.INVISIBLE);
		}
	}
}
