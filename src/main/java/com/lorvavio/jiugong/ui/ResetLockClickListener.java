/*
 * Restarts pattern setup on NewDrawPwdAct. clearLock drops the stored pattern, the grid is wiped,
 * and the title returns to the first prompt so drawing begins again.
 */
package com.lorvavio.jiugong.ui;

import android.view.View;

class ResetLockClickListener implements View.OnClickListener {

    private final NewDrawPwdAct activity;

    ResetLockClickListener(NewDrawPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lockPatternUtils.clearLock();
        activity.lockPatternView.clearPattern();
        activity.text_drawPwd.setText("绘制解锁图案");
    }
}
