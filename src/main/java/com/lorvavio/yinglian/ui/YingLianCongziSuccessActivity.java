/*
 * Shows a successful top-up: initView fills the card and amount fields from the "card" and "money"
 * extras. Each of the three buttons simply finishes the activity.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

@SuppressLint("SimpleDateFormat")
public class YingLianCongziSuccessActivity extends BaseActivity2 {

	
	private TextView backtext;

	private TextView title_ActivityName ;
	private ImageView title_back ;
	private EditText yinglian_carnum;
	private EditText yinglian_money;
	private String money;
	private String carnum;
	private Button queding_button;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinglian_congzi_success);
		initView();
		initData();
		setListener();
	}
	

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		// Confirm carries no further action; like back, it only closes this screen.
		case R.id.queding_button:
			finish();
			break;
		}
	}

	@Override
	public void initView() {
		// Extras are required here; a start with no extras makes getExtras() null and the next
		// call fails.
		Bundle mBundle = getIntent().getExtras(); 
		String carnum=mBundle.getString("card");
		String money=mBundle.getString("money");
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("充值成功");
		
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		yinglian_carnum=(EditText) findViewById(R.id.yinglian_carnum);
		yinglian_money=(EditText) findViewById(R.id.yinglian_money);
		yinglian_carnum.setText(carnum);
		yinglian_money.setText(money);
		// The amount field is disabled so it can't be edited, while the card field keeps default
		// input.
		yinglian_money.setEnabled(false);
		queding_button=(Button) findViewById(R.id.queding_button);
	}


	@Override
	public void setListener() {
		queding_button.setOnClickListener(this);
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
		
	}

	@Override
	public void initData() {

	}


}
