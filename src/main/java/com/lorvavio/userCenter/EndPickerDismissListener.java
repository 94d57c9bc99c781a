package com.lorvavio.userCenter;

import android.widget.PopupWindow;

class EndPickerDismissListener implements PopupWindow.OnDismissListener {
    final InvestrecordTimeAct this$0;

    EndPickerDismissListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onDismiss() {
        // Clears the shared popup reference once the window closes.
        this.this$0.menuWindow = null;
    }
}
