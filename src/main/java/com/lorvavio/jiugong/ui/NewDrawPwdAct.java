/*
 * Screen for creating a gesture pattern. It reuses the lock-screen layout but sets the title to a
 * draw prompt and hides the other two texts. NewPatternListener handles each draw and may reveal
 * text_drawred, whose click runs ResetLockClickListener to clear the stored draw and start over.
 * Pressing back clears the default preferences and ends the process instead of returning to an
 * earlier screen.
 */
package com.lorvavio.jiugong.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

public class NewDrawPwdAct extends BaseActivity2 {

    LockPatternView lockPatternView;

    TextView text_drawPwd;

    TextView text_drawred;

    private TextView text_newuser;

    LockPatternUtils lockPatternUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiugong_drawpwd_act);
        initView();
        setListener();
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        lockPatternView = (LockPatternView) findViewById(R.id.jiugongView);
        // lockPatternUtils is created in initView, so it exists before setListener attaches
        // NewPatternListener, which calls it on every draw.
        lockPatternUtils = new LockPatternUtils(this);
        text_drawPwd = (TextView) findViewById(R.id.text_drawPwd);
        text_drawred = (TextView) findViewById(R.id.text_drawred);
        text_newuser = (TextView) findViewById(R.id.text_newuser);
        text_drawPwd.setText("绘制解锁图案");
        // text_drawred stays hidden until a confirmation draw fails to match the first one.
        text_drawred.setVisibility(View.INVISIBLE);
        text_newuser.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {

        lockPatternView.setOnPatternListener(new NewPatternListener(this));

        text_newuser.setOnClickListener(new NewLoginClickListener(this));

        text_drawred.setOnClickListener(new ResetLockClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // System.exit(0) ends the whole app process, so back from this screen closes the app
        // rather than returning to the previous activity.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the key event unconsumed; the only extra step for back is wiping
        // the default preferences.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

            Editor editor = sp.edit();

            editor.clear();

            editor.commit();
        }
        return false;
    }

}
