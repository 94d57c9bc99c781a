/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button index it
 * receives.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class DismissAlertListener2 implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;

    DismissAlertListener2(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
