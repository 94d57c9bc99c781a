/*
 * Handles each draw while the gesture is being changed on SttingDrawPwdAct, branching on
 * checkPattern the same way pattern creation does. A result that is neither 1 nor 0 saves a first
 * draw of at least four cells and asks for a repeat. A result of 0 reports a mismatch. A result of
 * 1 saves the pattern, closes the screen and shows a toast. Unlike NewPatternListener, the match
 * path writes no "timeFirst" and opens no other screen.
 */
package com.lorvavio.jiugong.ui;

import android.view.View;
import android.widget.Toast;

import com.lorvavio.jiugong.ui.LockPatternView.DisplayMode;
import com.lorvavio.jiugong.ui.LockPatternView.OnPatternListener;
import com.lorvavio.jiugong.ui.LockPatternView.PatternCell;

import java.util.List;

class SettingPatternListener implements OnPatternListener {

    private final SttingDrawPwdAct activity;

    SettingPatternListener(SttingDrawPwdAct activity) {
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
        /**
         * 正确//错误//不存在
         **/
        if (checkPattern == 1) {
            activity.lockPatternUtils.saveLockPattern(pattern);
            activity.text_drawPwd.setText("修改成功！");
            activity.finish();
            Toast.makeText(activity, "手势修改成功", Toast.LENGTH_SHORT).show();
        } else if (checkPattern == 0) {
            activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
            activity.text_drawPwd.setText("与上一次绘制不一致，请重新绘制");
            activity.text_drawred.setText("重新设置手势");
            // Showing text_drawred lets the user tap it, which runs ResetSettingClickListener to
            // clear the stored draw and begin again.
            activity.text_drawred.setVisibility(View.VISIBLE);
        } else {
            // Draws shorter than four cells are marked wrong and are not saved, so the next draw
            // is handled like a first draw again.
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
