/*
 * Runs the two-draw pattern setup on NewDrawPwdAct, branching on LockPatternUtils.checkPattern. A
 * result that is neither 1 nor 0 saves a first draw of four or more cells and asks for it again. A
 * result of 0 reports a mismatch and shows the reset text. A result of 1 records the time under
 * "timeFirst", saves the pattern and opens TabsActivity. The confirmation draw is checked against
 * the pattern that saveLockPattern stored from the first draw.
 */
package com.lorvavio.jiugong.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

import com.lorvavio.jiugong.ui.LockPatternView.DisplayMode;
import com.lorvavio.jiugong.ui.LockPatternView.OnPatternListener;
import com.lorvavio.jiugong.ui.LockPatternView.PatternCell;
import com.lorvavio.utils.TimeUtils;
import com.lorvavio.view.activitys.TabsActivity;

import java.util.List;

class NewPatternListener implements OnPatternListener {

    private final NewDrawPwdAct activity;

    NewPatternListener(NewDrawPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        int checkPattern = activity.lockPatternUtils.checkPattern(pattern);
        if (checkPattern == 1) {
            if (checkPattern == 1) {
                long currentTime = TimeUtils.getCurrentTime();
                SharedPreferences sp = activity.getSharedPreferences("time", Context.MODE_PRIVATE);
                Editor edit = sp.edit();
                edit.putString("timeFirst", currentTime + "");
                edit.commit();
                // The matching pattern is saved again before leaving, replacing the stored first
                // draw with the confirmed one.
                activity.lockPatternUtils.saveLockPattern(pattern);
                activity.text_drawPwd.setText("设置成功！");
                Intent intent = new Intent(activity, TabsActivity.class);
                // If a TabsActivity already exists in the task, the activities above it are
                // finished instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }

        } else if (checkPattern == 0) {
            activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
            activity.text_drawPwd.setText("与上一次绘制不一致，请重新绘制");
            activity.text_drawred.setText("重新设置手势");
            // Showing text_drawred lets the user tap it, which runs ResetLockClickListener to
            // clear the stored draw.
            activity.text_drawred.setVisibility(View.VISIBLE);
        } else {
            // Example: a three-cell draw is marked wrong and nothing is saved. A four-cell draw is
            // saved and the grid is cleared for the confirmation draw.
            if (pattern.size() >= 4) {
                activity.lockPatternUtils.saveLockPattern(pattern);
                activity.text_drawPwd.setText("再次绘制解锁图案");
                activity.lockPatternView.clearPattern();
            } else {
                activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
                activity.text_drawPwd.setText("至少连接4个点，请重新输入");
            }
        }
    }
}
