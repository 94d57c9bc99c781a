/*
 * Dialog button handler that works through the owning callback's activity. It calls toLogon(true)
 * and then RefurbishProgress with the current entity's id, in that order.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class RetryLoginAndRefreshListener implements DialogInterface.OnClickListener {
    final InvestStatusCallback callback;

    RetryLoginAndRefreshListener(InvestStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.toLogon(true);
        callback.activity.RefurbishProgress(callback.activity.entity.getId());
    }
}
