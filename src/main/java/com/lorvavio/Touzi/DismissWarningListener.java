/*
 * Dialog button handler for TouZiActivityWBQ; a click dismisses the dialog carrying the button and
 * does nothing else.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class DismissWarningListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    DismissWarningListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
