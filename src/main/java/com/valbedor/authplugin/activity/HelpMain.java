package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.DialPhoneListener;

/**
 * Help: the supported banks, feedback and the service phone.
 */
public class HelpMain extends Activity implements View.OnClickListener {

	public TextView phoneView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout", "valbedor_help_main"));
		phoneView = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tel_number"));
		findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "support_bank")).setOnClickListener(this);
		findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "sujestion")).setOnClickListener(this);
		findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tel")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName, "id", "support_bank")) {
			startActivity(new Intent(this, SustainBankList.class));
		} else if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName, "id", "sujestion")) {
			startActivity(new Intent(this, SujestionInfo.class));
		} else {
			new AlertDialog.Builder(this).setMessage("拨打客服电话 " + phoneView.getText())
					.setPositiveButton("确定", new DialPhoneListener(this))
					.setNegativeButton("取消", null).show();
		}
	}
}
