/*
 * Watches NewRenZhengActivity's password field and keeps two views in step with it: the border of
 * input2 and the clear button.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

/*
 * TextWatcher — toggles delete button and field border for the password input.
 */
class RenZhengPwdWatcher implements TextWatcher {

    final NewRenZhengActivity activity;

    RenZhengPwdWatcher(NewRenZhengActivity activity) {
        this.activity = activity;
    }

    /**
     * Unused; both views are updated only after an edit completes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read and trimmed, so a password of only spaces counts as empty.
        String idtext = activity.edi_logon_inputPwd.getText().toString().trim();
        if (idtext.length() > 0) {
            // A non-blank value uses the exit_box3 border, and an empty one uses exit_box1; the
            // same test drives the clear button below.
            activity.input2.setBackgroundResource(R.drawable.exit_box3);
            activity.but_delectword_pwd.setVisibility(View.VISIBLE);
        } else {
            activity.input2.setBackgroundResource(R.drawable.exit_box1);
            // INVISIBLE keeps the clear button's space in the layout while it is hidden.
            activity.but_delectword_pwd.setVisibility(View.INVISIBLE);
        }
    }
}
