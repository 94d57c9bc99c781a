package com.lorvavio.Touzi;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog it belongs to.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;

    DismissDialogListener(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
