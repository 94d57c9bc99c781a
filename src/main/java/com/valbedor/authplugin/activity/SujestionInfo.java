package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.FeedbackTask;

/**
 * Feedback on the plug-in, opened from HelpMain; FeedbackTask sends it with the card holder and
 * closes the screen when the server took it.
 */
public class SujestionInfo extends Activity implements View.OnClickListener {

	EditText commentEdit, phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout", "valbedor_sujestion_info"));
		commentEdit = (EditText) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "et_sujestion"));
		phoneEdit = (EditText) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "et_phone"));
		findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "sujestion_submit")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(this, "意见不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		new FeedbackTask(this, comment, AppParams.idType, AppParams.idNo, AppParams.name,
				phoneEdit.getText().toString().trim()).execute();
	}
}
