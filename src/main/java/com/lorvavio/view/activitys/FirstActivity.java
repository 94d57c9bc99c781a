/*
 * Splash screen that fades in a welcome image and then picks the next screen. On a first launch,
 * setContentLayout stores a flag, opens FirstLogin and finishes. Otherwise initViews runs a
 * one-second fade from 30% to full opacity and hands this activity to FirstImageAnimationListener.
 * redirectTo reads the saved credentials, the stored lock pattern and the elapsed time to choose
 * pattern setup, pattern unlock or the tabs.
 */
package com.lorvavio.view.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lorvavio.framework.utils.BitmapUtils;
import com.lorvavio.framework.view.BaseActivity;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.jiugong.ui.LockPatternView;
import com.lorvavio.jiugong.ui.LogonDrawPwdAct;
import com.lorvavio.jiugong.ui.NewDrawPwdAct;
import com.lorvavio.utils.TimeUtils;
import com.torsarex.aiqianbang.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FirstActivity extends BaseActivity {

    @ViewInject(R.id.firstimage)
    ImageView firstiamge;

    private LockPatternView lockPatternView;
    private LockPatternUtils lockPatternUtils;

    @Override
    public void initViews() {
        Bitmap bitmap = BitmapUtils.readBitMap(getApplicationContext(), R.drawable.welcom_page3);
        firstiamge.setImageBitmap(bitmap);
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1);
        animation.setDuration(1000);
        // Keeps the image fully opaque after the animation ends instead of snapping back to 0.3.
        animation.setFillAfter(true);
        firstiamge.setAnimation(animation);
        animation.setAnimationListener(new FirstImageAnimationListener(this));
    }

    @Override
    public void setOnlistener() {

    }

    @Override
    public void setContentLayout() {
        // The layout must be set before ViewUtils.inject, which looks up firstiamge by id within
        // it.
        setContentView(R.layout.activity_first_);
        isFirst();
        ViewUtils.inject(this);
    }

    private void isFirst() {
        SharedPreferences sp = getSharedPreferences("first", Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install takes the first-run branch. commit
        // writes true synchronously, so later launches skip it.
        boolean isFirst = sp.getBoolean("isfirst", false);
        if (!isFirst) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isfirst", true);
            editor.commit();
            start_Activity(FirstLogin.class);
            finish();
        }
    }

    final void redirectTo() {
        SharedPreferences sharedPreferences1 = getSharedPreferences("time", Context.MODE_PRIVATE);
        String timeFirstString = sharedPreferences1.getString("timeFirst", "0");
        // The default "0" makes time equal the current reading when nothing was stored. A
        // non-numeric stored string throws NumberFormatException.
        long timeFirst = Long.parseLong(timeFirstString);
        long timeSecond = TimeUtils.getCurrentTime();
        long time = timeSecond - timeFirst;
        lockPatternView = (LockPatternView) findViewById(R.id.jiugongView);
        lockPatternUtils = new LockPatternUtils(FirstActivity.this);
        String lockPaternString = lockPatternUtils.getLockPaternString();
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String name = sharedPreferences.getString("account", "");
        String pass = sharedPreferences.getString("password", "");
        // With a saved account and password, an empty pattern opens pattern setup and elapsed time
        // above 180000 opens pattern unlock; otherwise the tabs open. For example, timeFirst
        // 100000 and now 300000 give 200000, so unlock is required.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)) {
            if (lockPaternString.equals("")) {
                Intent intent = new Intent(FirstActivity.this, NewDrawPwdAct.class);
                startActivity(intent);
                finish();
            } else if (time > 180000l){
                Intent intent = new Intent(FirstActivity.this, LogonDrawPwdAct.class);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(FirstActivity.this, TabsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            // Without saved credentials, all pattern checks are skipped.
            Intent intent = new Intent(FirstActivity.this, TabsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
