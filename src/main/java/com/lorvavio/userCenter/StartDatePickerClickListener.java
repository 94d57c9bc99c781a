package com.lorvavio.userCenter;

import android.view.View;

class StartDatePickerClickListener implements View.OnClickListener {
    final InvestrecordTimeAct this$0;

    StartDatePickerClickListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onClick(View view) {
        // Opens the start date popup built by getDataPick.
        this.this$0.showPopwindow(this.this$0.getDataPick());
    }
}
