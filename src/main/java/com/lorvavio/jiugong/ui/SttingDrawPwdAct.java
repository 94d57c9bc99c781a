/*
 * Screen for changing the gesture pattern. It reuses the lock-screen layout, sets the title to a
 * draw prompt and hides the reset text. SettingPatternListener handles each draw and may reveal
 * text_drawred, whose click runs ResetSettingClickListener. The fields are package-visible because
 * both listeners read and write them.
 */
package com.lorvavio.jiugong.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

public class SttingDrawPwdAct extends BaseActivity2 {

    LockPatternView lockPatternView;

    TextView text_drawPwd;

    TextView text_drawred;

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
        // lockPatternUtils is created here, before setListener hands this activity to
        // SettingPatternListener, which calls it on every draw.
        lockPatternUtils = new LockPatternUtils(this);
        text_drawPwd = (TextView) findViewById(R.id.text_drawPwd);
        text_drawred = (TextView) findViewById(R.id.text_drawred);

        text_drawPwd.setText("绘制解锁图案");
        text_drawred.setVisibility(View.INVISIBLE);

    }

    @Override
    public void setListener() {
        lockPatternView.setOnPatternListener(new SettingPatternListener(this));

        text_drawred.setOnClickListener(new ResetSettingClickListener(this));
    }

    @Override
    public void initData() {

    }

}
