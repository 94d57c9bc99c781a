package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.CardBinQueryTask;

/**
 * Asks for the card number when the host gave none, and checks it before DebitCardAuth.
 */
public class InputBankCard extends Activity implements View.OnClickListener {

	EditText cardNoEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout", "valbedor_input_bankcard"));
		cardNoEdit = (EditText) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "et_bankcard"));
		findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "btn_next")).setOnClickListener(this);
		findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "txt_getSupportBankList")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName, "id", "txt_getSupportBankList")) {
			startActivity(new Intent(this, SustainBankList.class));
		} else {
			String pan = cardNoEdit.getText().toString().trim();
			if (pan.equals("")) {
				Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			// CardBinQueryTask does not keep the number; DebitCardAuth shows it from here.
			AppParams.cardNo = pan;
			AppParams.showProgress = true;
			new CardBinQueryTask(this, pan).execute(new Integer[0]);
		}
	}

	@Override
	public void onBackPressed() {
		AuthUtils.exitAuth(this);
	}
}
