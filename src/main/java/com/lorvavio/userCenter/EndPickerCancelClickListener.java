/*
 * Cancel button of the end-date popup: closes it without touching enddata, so the previously
 * chosen end date stays shown.
 */
package com.lorvavio.userCenter;

import android.view.View;

class EndPickerCancelClickListener implements View.OnClickListener {
    final InvestrecordTimeAct activity;

    EndPickerCancelClickListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuWindow.dismiss();
    }
}
