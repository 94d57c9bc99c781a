package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the hotline dialog: opens the dialer with the hotline number.
 */
class CallConfirmClickListener implements DialogInterface.OnClickListener {
    final MoreFragment moreFragment;

    CallConfirmClickListener(MoreFragment fragment) {
        moreFragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + moreFragment.phoneNumber));
        moreFragment.startActivity(intent);
    }
}
