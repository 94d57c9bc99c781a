/*
 * Settings screen; the back arrow and back text close it. Its gesture-password row checks for a
 * saved token. With a token it opens an input dialog for the login password: the confirm button
 * (PasswordSubmitListener) verifies it on the server and the cancel button closes the dialog.
 * Without a token it shows a hint to log in first.
 */
package com.lorvavio.more;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvavio.base.util.Dialog_Input;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;

//设置
public class NewSettingActivity extends BaseActivity2 {

    RelativeLayout l7;                      //手势密码

    ImageButton baiduButton;


    /**
     * Starts as the "phonenum" intent extra, but PasswordSubmitListener overwrites it with the
     * stored "user_name" before use.
     */
    String account;
    private TextView backtext;
    private ImageView title_back;
    private TextView title_ActivityName;
    TextView textupdateShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_act);
        account = getIntent().getStringExtra("phonenum");
        initView();
        setListener();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.backtext:
                finish();
                break;

            case R.id.l7:
                SharedPreferences userInfo = getSharedPreferences("user", MODE_PRIVATE);

                // A missing or empty token counts as not logged in.
                String tokenString = userInfo.getString("token", "");
                //判断token,true证明用户已经登陆
                if (!TextUtils.isEmpty(tokenString)) {
                    //设置手势密码
                    this.showDialog();
                } else {
                    DialogUtils.showHintDialog(this, "请先登陆后设置手势", BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_01));
                }
                break;

        }
    }


    @Override
    public void initView() {

        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("设置");

        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView)findViewById(R.id.backtext);

        l7 = (RelativeLayout) this.findViewById(R.id.l7);

        baiduButton = (ImageButton) this.findViewById(R.id.baiduButton);


    }

    @Override
    public void setListener() {
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);

        l7.setOnClickListener(this);

        baiduButton.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }


    /**
     * The dialog's own EditText is passed to the confirm listener so that it can read the password
     * and, on failure, mark and clear that same field. The dialog goes to both listeners so either
     * one can dismiss it.
     */
    private void showDialog() {
        final Dialog_Input dialog1 = new Dialog_Input(NewSettingActivity.this);
        final EditText editText = dialog1.getDialog_input_text();

        dialog1.setOnPositiveListener(new PasswordSubmitListener(this, editText, dialog1));
        dialog1.setOnNegativeListener(new DismissClickListener(this, dialog1));
        dialog1.show();
    }
}
