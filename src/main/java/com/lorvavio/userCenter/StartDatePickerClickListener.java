/*
 * Opens the start-date popup by passing whatever getDataPick builds to showPopwindow in
 * InvestrecordTimeAct.
 */
package com.lorvavio.userCenter;

import android.view.View;

class StartDatePickerClickListener implements View.OnClickListener {
    final InvestrecordTimeAct activity;

    StartDatePickerClickListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopwindow(this.activity.getDataPick());
    }
}
