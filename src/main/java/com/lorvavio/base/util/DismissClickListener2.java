/*
 * Closes whichever dialog it is attached to on any button click, ignoring which button was
 * pressed.
 */
package com.lorvavio.base.util;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
