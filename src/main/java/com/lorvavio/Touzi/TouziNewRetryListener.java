/*
 * Holds the num and rewardId values given at construction and, on any button press, hands them as
 * they are to activity.touziNew.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class TouziNewRetryListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;
    private final int num;
    private final String rewardId;

    TouziNewRetryListener(TouZiActivityWBQ activity, int num, String rewardId) {
        this.activity = activity;
        this.num = num;
        this.rewardId = rewardId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.touziNew(num, rewardId);
    }
}
