package com.lorvavio.userCenter;

import android.widget.PopupWindow;

class StartPickerDismissListener implements PopupWindow.OnDismissListener {
    final InvestrecordTimeAct this$0;

    StartPickerDismissListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onDismiss() {
        // Clears the shared popup reference once the window closes.
        this.this$0.menuWindow = null;
    }
}
