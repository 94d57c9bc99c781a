/*
 * Dialog button handler that calls toLogon(true) on its callback's activity, then reloads progress
 * through RefurbishProgress for activity.entity's id.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class RetryLogonListener implements DialogInterface.OnClickListener {
    final InvestStatusCallback callback;

    RetryLogonListener(InvestStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.toLogon(true);
        callback.activity.RefurbishProgress(callback.activity.entity.getId());
    }
}
