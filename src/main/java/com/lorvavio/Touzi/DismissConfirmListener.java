/*
 * Dialog button handler for TouZiActivityWBQ whose click does nothing but dismiss the dialog that
 * owns the pressed button.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class DismissConfirmListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    DismissConfirmListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
