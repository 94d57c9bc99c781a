/*
 * Sends each click to the dialog's cancel(), so every BaseSettingDialog subclass decides what
 * cancelling does.
 */
package com.lorvavio.utils;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final BaseSettingDialog baseDialog;

    CancelClickListener(BaseSettingDialog settingDialog) {
        baseDialog = settingDialog;
    }

    @Override
    public void onClick(View v) {
        baseDialog.cancel();
    }

}
