/*
 * Dismisses the dialog it is attached to; MoreUpdateListener sets it as the "取消" button of its
 * request-timeout dialog.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;

class CancelDismissClickListener implements DialogInterface.OnClickListener {
    final MoreUpdateListener updateListener;

    CancelDismissClickListener(MoreUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
