/*
 * Opens the end-date popup by passing whatever getDataPick2 builds to showPopwindow2 in
 * InvestrecordTimeAct.
 */
package com.lorvavio.userCenter;

import android.view.View;

class EndDatePickerClickListener implements View.OnClickListener {
    final InvestrecordTimeAct activity;

    EndDatePickerClickListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopwindow2(this.activity.getDataPick2());
    }
}
