/*
 * Closes the given input dialog on click; NewSettingActivity uses it as that dialog's negative
 * button.
 */
package com.lorvavio.more;

import android.view.View;

import com.lorvavio.base.util.Dialog_Input;

class DismissClickListener implements View.OnClickListener {
    final NewSettingActivity activity;
    private final Dialog_Input dialog;

    DismissClickListener(NewSettingActivity activity, Dialog_Input dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
