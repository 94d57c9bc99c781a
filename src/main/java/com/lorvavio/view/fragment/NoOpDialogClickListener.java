/*
 * Click listener with an empty body; MoreUpdateListener sets it on the no-update dialog's positive
 * button, and AlertDialog still dismisses the dialog by itself.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final MoreUpdateListener updateListener;

    NoOpDialogClickListener(MoreUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
    }
}
