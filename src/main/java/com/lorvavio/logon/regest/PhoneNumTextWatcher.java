/*
 * Keeps the phone number screen's controls in step with its input field. onTextChanged picks the
 * logon button's look and click listener from the text length. afterTextChanged, which runs after
 * it, sets the field background and hides the delete button when the field is empty.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

class PhoneNumTextWatcher implements TextWatcher {
    final NewPhoneNumActivity activity;

    PhoneNumTextWatcher(NewPhoneNumActivity newPhoneNumActivity) {
        this.activity = newPhoneNumActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The delete button is shown on each change, and when the field was emptied,
        // afterTextChanged hides it again.
        this.activity.but_delectword_id.setVisibility(View.VISIBLE);
        // Exactly eleven characters enable logon, while ten or twelve give the button the toast
        // listener instead. A new listener replaces the old one on every change.
        if (11 == charSequence.length()) {
            this.activity.logon_button.setBackgroundResource(R.drawable.choosebg);
            this.activity.logon_button.setOnClickListener(new ClearLockAndLogonClickListener(this));
            return;
        }
        this.activity.logon_button.setBackgroundResource(R.drawable.wj_imageunonclickcongzi2);
        this.activity.logon_button.setOnClickListener(new ShortPhoneNumToastListener(this));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().equals("")) {
            this.activity.input.setBackgroundResource(R.drawable.exit_box1);
            this.activity.but_delectword_id.setVisibility(View.INVISIBLE);
            return;
        }
        this.activity.input.setBackgroundResource(R.drawable.exit_box3);
    }
}
