package com.lorvavio.userCenter;

import android.view.View;

class EndDatePickerClickListener implements View.OnClickListener {
    final InvestrecordTimeAct this$0;

    EndDatePickerClickListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onClick(View view) {
        // Opens the end date popup built by getDataPick2.
        this.this$0.showPopwindow2(this.this$0.getDataPick2());
    }
}
