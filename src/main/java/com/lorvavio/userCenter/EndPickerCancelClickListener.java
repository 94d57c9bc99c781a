package com.lorvavio.userCenter;

import android.view.View;

class EndPickerCancelClickListener implements View.OnClickListener {
    final InvestrecordTimeAct this$0;

    EndPickerCancelClickListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onClick(View view) {
        // Closes the popup without changing the shown end date.
        this.this$0.menuWindow.dismiss();
    }
}
