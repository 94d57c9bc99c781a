/*
 * Sets the shared menuWindow field to null when the end-date popup closes, so later code sees no
 * open popup.
 */
package com.lorvavio.userCenter;

import android.widget.PopupWindow;

class EndPickerDismissListener implements PopupWindow.OnDismissListener {
    final InvestrecordTimeAct activity;

    EndPickerDismissListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onDismiss() {
        this.activity.menuWindow = null;
    }
}
