/*
 * Dialog button handler built with a TouZiActivityWBQ; pressing the button simply dismisses the
 * dialog it belongs to.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    DismissDialogOnClickListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
