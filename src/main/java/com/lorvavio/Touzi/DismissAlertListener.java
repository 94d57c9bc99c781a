/*
 * Dialog button handler that only closes the dialog whose button was pressed, holding the
 * TouZiActivityWBQ it was built for.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    DismissAlertListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
