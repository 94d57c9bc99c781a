/*
 * Watches LogonActivity's password field and shows its clear button only while the field holds
 * non-blank text.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/*
 * TextWatcher — toggles delete button visibility as user types password.
 */
class LogonPwdWatcher implements TextWatcher {

    final LogonActivity activity;

    LogonPwdWatcher(LogonActivity activity) {
        this.activity = activity;
    }

    /**
     * Unused; the visibility is decided after each edit completes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means a password of only spaces is treated as empty, so the clear button stays
        // hidden.
        String idtext = activity.edi_logon_inputPwd.getText().toString().trim();
        if (idtext.length() > 0) {
            activity.but_delectword_pwd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the button's layout space stays reserved while it is hidden.
            activity.but_delectword_pwd.setVisibility(View.INVISIBLE);
        }
    }
}
