/*
 * Closes the clicked dialog. The two constructors let either TouZiActivityWBQ or TouZiActivityNew
 * create it, and both are stored as a plain Activity.
 */
package com.lorvavio.Touzi;

import android.app.Activity;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    DismissDialogListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    DismissDialogListener(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
