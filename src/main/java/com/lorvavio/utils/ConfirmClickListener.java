/*
 * Sends each click to the dialog's confirm(), so every BaseSettingDialog subclass supplies its own
 * OK action.
 */
package com.lorvavio.utils;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BaseSettingDialog baseDialog;

    ConfirmClickListener(BaseSettingDialog settingDialog) {
        baseDialog = settingDialog;
    }

    @Override
    public void onClick(View v) {
        baseDialog.confirm();

    }

}
