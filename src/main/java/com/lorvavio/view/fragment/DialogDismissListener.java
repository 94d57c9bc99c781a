/*
 * Closes the dialog whose button was pressed, whatever the button; the stored fragment is never
 * read here.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ProjectFragment fragment;

    DialogDismissListener(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
