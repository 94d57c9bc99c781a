/*
 * Dialog button handler that keeps the num and rewardId captured when the dialog was built and
 * passes them unchanged to activity.touziNew on click.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class TouziNewConfirmListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;
    private final int num;
    private final String rewardId;

    TouziNewConfirmListener(TouZiActivityWBQ activity, int num, String rewardId) {
        this.activity = activity;
        this.num = num;
        this.rewardId = rewardId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.touziNew(num, rewardId);
    }
}
