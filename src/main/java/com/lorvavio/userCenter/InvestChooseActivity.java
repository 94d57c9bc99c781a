/*
 * Screen with two buttons that open different fund-record lists, plus a back arrow and a back
 * label that both close it. onCreate sets the layout, then calls initView, the empty initData and
 * setListener in that order. setListener needs the views that initView found, so swapping those
 * calls would fail. huifu opens NewFundrecordAct with no extras. huishang opens
 * InvestrecordTimeAct with "fromWhere" set to "huishang", so that screen can tell which button
 * sent it.
 */
package com.lorvavio.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

@SuppressLint({"SimpleDateFormat"})
public class InvestChooseActivity extends BaseActivity2 {
    private TextView backtext;
    private Button huifu;
    private Button huishang;
    // Overwritten on each button click; it holds only the last Intent that was started.
    private Intent intent;
    private TextView title_ActivityName;
    private ImageView title_back;

    public InvestChooseActivity() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backtext:
            case R.id.title_back:
                this.finish();
                break;
            case R.id.huifu:
                this.intent = new Intent(this, NewFundrecordAct.class);
                this.startActivity(this.intent);
                break;
            case R.id.huishang:
                this.intent = new Intent(this, InvestrecordTimeAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("fromWhere", "huishang");
                this.intent.putExtras(bundle);
                this.startActivity(this.intent);
        }

    }

    public void initData() {
    }

    public void initView() {
        this.title_ActivityName = (TextView)this.findViewById(R.id.title_ActivityName);
        this.title_ActivityName.setText("资金流水");
        this.title_back = (ImageView)this.findViewById(R.id.title_back);
        this.backtext = (TextView)this.findViewById(R.id.backtext);
        this.huishang = (Button)this.findViewById(R.id.huishang);
        // Button labels are set in code here and replace whatever the layout gives them.
        this.huishang.setText("徽商资金流水");
        this.huifu = (Button)this.findViewById(R.id.huifu);
        this.huifu.setText("汇付资金流水");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.yinglian_tixian_choose);
        this.initView();
        this.initData();
        this.setListener();
    }

    public void setListener() {
        this.huishang.setOnClickListener(this);
        this.huifu.setOnClickListener(this);
        this.title_back.setOnClickListener(this);
        this.backtext.setOnClickListener(this);
    }
}
