/*
 * Decides what happens when the user finishes a draw on LogonDrawPwdAct's pattern grid. The value
 * from LockPatternUtils.checkPattern picks one of three paths. A result of 0 marks the draw wrong
 * and spends one of the activity's remaining attempts. A result of -1 finishes this screen and
 * opens NewDrawPwdAct. Any other value records the time, marks the user logged in and opens
 * TabsActivity. Only onPatternDetected does any work; the other three callbacks are empty.
 */
package com.lorvavio.jiugong.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.view.View;

import com.lorvavio.jiugong.ui.LockPatternView.DisplayMode;
import com.lorvavio.jiugong.ui.LockPatternView.OnPatternListener;
import com.lorvavio.jiugong.ui.LockPatternView.PatternCell;
import com.lorvavio.utils.TimeUtils;
import com.lorvavio.view.activitys.TabsActivity;

import java.util.List;

class LogonPatternListener implements OnPatternListener {

    private final LogonDrawPwdAct activity;

    LogonPatternListener(LogonDrawPwdAct activity) {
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
        Log.d("jiugong","patternSize:"+pattern.size());
        activity.img_setpassword.setVisibility(View.INVISIBLE);

        int checkPattern = activity.lockPatternUtils.checkPattern(pattern);
        Log.d("jiugong","patternresult:"+checkPattern);
        if (checkPattern == 0) {

            activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
            // 提醒错误
            activity.remainingAttempts--;
            // Example: remainingAttempts starts at 5, so the fourth wrong draw shows "还可以再输入1次".
            // The fifth brings it to 0 and opens the dialog. Any later wrong draw keeps it at or
            // below zero and shows the dialog again.
            if (activity.remainingAttempts <= 0) {
                activity.text_drawPwd.setText("密码错误，请重新登录");
                activity.hint();

            } else {
                activity.text_drawPwd.setText("密码错误，还可以再输入" + activity.remainingAttempts + "次");
            }
        } else if (checkPattern == -1) {
            activity.finish();
            Intent intent = new Intent(activity, NewDrawPwdAct.class);
            activity.startActivity(intent);
        } else {
            // The current time is stored as a decimal string under "timeFirst" in the "time" file.
            // Both writes use commit, so they are on disk before TabsActivity starts.
            long currentTime = TimeUtils.getCurrentTime();
            SharedPreferences sp = activity.getSharedPreferences("time", Context.MODE_PRIVATE);
            Editor edit2 = sp.edit();
            edit2.putString("timeFirst", currentTime + "");
            edit2.commit();

            SharedPreferences loginsharedPreferences = activity.getSharedPreferences("logout", Context.MODE_PRIVATE);
            Editor edit3 = loginsharedPreferences.edit();
            // "1" is the opposite of the "0" that clearUserInfoAndLogOut stores under the same
            // key.
            edit3.putString("isLogin", "1");
            edit3.commit();
            Intent intent = new Intent(activity, TabsActivity.class);
            // If a TabsActivity already exists in the task, the activities above it are finished
            // instead of a second copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            Intent intentuser = new Intent();
            intentuser.setAction("USERHASLOGON");

            activity.sendBroadcast(intentuser);
            activity.finish();
        }
    }
}
