/*
 * Closes the dialog on which the button was pressed, keeping a reference to the TouZiActivityWBQ
 * that built it.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    DismissPromptListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
