package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.TextView;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.AuthXmlParser;
import com.valbedor.authplugin.other.InitTask;

import java.io.StringReader;

/**
 * Entry of the plug-in, started by the host with the "authXml" extra (LunchPay.Req). It takes the
 * card holder from it and runs Init, then SignVerify, then the card check, showing the step in
 * statusView (statusText is the same view).
 */
public class Initialize extends Activity {

	public static TextView statusView, statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppParams.init();
		AuthUtils.setPackageName(getPackageName());
		AuthUtils.initContext(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout", "valbedor_main"));
		statusView = statusText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "init_info"));

		AuthXmlParser parser = new AuthXmlParser();
		try {
			parser.setMode(5);
			parser.parse(new StringReader(AuthUtils.decodeXml(getIntent().getStringExtra("authXml"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppParams.terminalModel = Build.MODEL;
		AppParams.terminalOs = "Android " + Build.VERSION.RELEASE;
		AppParams.terminalPhysicalNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		new InitTask(this).execute();
	}

	@Override
	public void onBackPressed() {
		AuthUtils.exitAuth(this);
	}
}
