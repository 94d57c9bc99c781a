/*
 * Cancel button of the start-date popup: closes it without changing startdata, so the earlier
 * start date stays shown.
 */
package com.lorvavio.userCenter;

import android.view.View;

class StartPickerCancelClickListener implements View.OnClickListener {
    final InvestrecordTimeAct activity;

    StartPickerCancelClickListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuWindow.dismiss();
    }
}
