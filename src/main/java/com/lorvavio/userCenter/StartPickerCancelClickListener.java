package com.lorvavio.userCenter;

import android.view.View;

class StartPickerCancelClickListener implements View.OnClickListener {
    final InvestrecordTimeAct this$0;

    StartPickerCancelClickListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onClick(View view) {
        // Closes the popup without changing the shown start date.
        this.this$0.menuWindow.dismiss();
    }
}
