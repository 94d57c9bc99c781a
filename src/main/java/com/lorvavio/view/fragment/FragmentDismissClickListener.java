/*
 * Dismisses the dialog it is attached to, whichever button id is passed; it holds the MoreFragment
 * given at construction.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;

class FragmentDismissClickListener implements DialogInterface.OnClickListener {
    final MoreFragment moreFragment;

    FragmentDismissClickListener(MoreFragment fragment) {
        moreFragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
