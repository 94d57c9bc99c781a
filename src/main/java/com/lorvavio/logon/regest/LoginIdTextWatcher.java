/*
 * Updates the login screen after each edit of the account field. Text that is not blank shows the
 * clear button and gives the login button the choosebg background and the input frame exit_box3.
 * Empty text reverts them to wj_imageunonclickcongzi2 and exit_box1 and hides the clear button.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

class LoginIdTextWatcher implements TextWatcher {

    final NewLoginActivity activity ;

    LoginIdTextWatcher(NewLoginActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means a field of spaces counts as empty. Only backgrounds and visibility change
        // here, never the enabled state.
        if (activity.edi_logon_inputid.getText().toString().trim().length() > 0) {
            activity.but_delectword_id.setVisibility(View.VISIBLE);
            activity.logon_button.setBackgroundResource(R.drawable.choosebg);
            activity.input.setBackgroundResource(R.drawable.exit_box3);
        } else {
            activity.logon_button.setBackgroundResource(R.drawable.wj_imageunonclickcongzi2);
            activity.but_delectword_id.setVisibility(View.INVISIBLE);
            activity.input.setBackgroundResource(R.drawable.exit_box1);
        }
    }
}
