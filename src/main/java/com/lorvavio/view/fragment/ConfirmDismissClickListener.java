/*
 * Dismisses the dialog it is attached to; MoreUpdateListener sets it as the "确定" button of its
 * request-timeout dialog.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;

class ConfirmDismissClickListener implements DialogInterface.OnClickListener {
    final MoreUpdateListener updateListener;

    ConfirmDismissClickListener(MoreUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
