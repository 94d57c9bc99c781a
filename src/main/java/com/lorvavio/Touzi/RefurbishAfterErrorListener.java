/*
 * Dialog button handler that asks the owning callback's activity to reload funding progress for
 * the current entity id through RefurbishProgress.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;

class RefurbishAfterErrorListener implements DialogInterface.OnClickListener {
    final TouziErrorCodeCallback outer;

    RefurbishAfterErrorListener(TouziErrorCodeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        outer.activity.RefurbishProgress(outer.activity.entity.getId());
    }
}
