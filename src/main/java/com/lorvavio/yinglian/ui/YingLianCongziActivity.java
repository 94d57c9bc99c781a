/*
 * Runs a top-up screen for the bound card. The amount is checked against the card's
 * single-transaction limit. The holder's card and identity details are then RSA-encrypted,
 * hex-encoded and sent in a Volley request answered by AuthXmlResponseListener or
 * AuthErrorListener. When the activity resumes and AuthUtils holds a pay result containing "0000",
 * congzi3 sends the amount and card to the top-up endpoint; other codes only raise a toast.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.crypto.RsaUtils;
import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class YingLianCongziActivity extends BaseActivity2 {

	/**
	 * Holds the "cup_data" preferences: card number, identity fields, single_limit, inst_name and
	 * sample.
	 */
	SharedPreferences mSharedPreferences;
	private TextView backtext;

	private TextView title_ActivityName ;
	private ImageView title_back ;
	ImageButton but_delectword_id ;
	EditText yinglian_money;
	private TextView yinglian_carnum;
	private LinearLayout input;
	/**
	 * Amount sent by congzi3 and checked on confirm; starts as "0" and is replaced in initView by
	 * a non-empty "need" extra.
	 */
	String money="0";
	private String need = "0";
	private Button queding_button;
	private SharedPreferences mSharedPreferences_user;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinglian_congzi);
		// Both preference handles must be set before initView, which reads card data from
		// mSharedPreferences.
		mSharedPreferences = getSharedPreferences("cup_data", Context.MODE_PRIVATE);
        mSharedPreferences_user = getSharedPreferences("user", Context.MODE_PRIVATE);
		initView();
		initData();
		setListener();
	}
	private String url;
	@Override
	protected void onResume() {
		// Re-enables the button that the confirm click disabled, so the user can retry after
		// returning from authentication.
		queding_button.setEnabled(true);
		queding_button.setClickable(true);
		// The result is matched by substring in the order below, so the first listed code found
		// decides; a null or empty result, or an unlisted code, shows nothing.
		if(com.valbedor.authplugin.common.AuthUtils.getPayResult()!=null&&!com.valbedor.authplugin.common.AuthUtils.getPayResult().equals("")){
			if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("0000")>-1){
				
				congzi3();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("9901")>-1){
				Toast.makeText(YingLianCongziActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("9902")>-1){
				Toast.makeText(YingLianCongziActivity.this, "中途退出", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("9903")>-1){
				Toast.makeText(YingLianCongziActivity.this, "报文解析错误", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("2001")>-1){
				Toast.makeText(YingLianCongziActivity.this, "通讯错误", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("2002")>-1){
				Toast.makeText(YingLianCongziActivity.this, "通讯错误", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("2003")>-1){
				Toast.makeText(YingLianCongziActivity.this, "通讯错误", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("2005")>-1){
				Toast.makeText(YingLianCongziActivity.this, "通讯错误", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("2006")>-1){
				Toast.makeText(YingLianCongziActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("2007")>-1){
				Toast.makeText(YingLianCongziActivity.this, "通讯超时 ", Toast.LENGTH_SHORT).show();
			}else if(com.valbedor.authplugin.common.AuthUtils.getPayResult().indexOf("9999")>-1){
				Toast.makeText(YingLianCongziActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs on every resume, whether or not a result was handled.
		com.valbedor.authplugin.common.AppParams.init();
		super.onResume();
	}
	private static int i = 1;
	
    // 存管移动认证上送后台
  	private void congzi3() {
  		SharedPreferences p = getSharedPreferences("user", Context.MODE_PRIVATE);
  		String token = p.getString("token", "");
  		
  			String   cardNo =	mSharedPreferences.getString("cardNo", ""); 
  		
  		if (TextUtils.isEmpty(money)) {
  			Toast.makeText(YingLianCongziActivity.this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
  			return;
  		}

  		DialogUtils.showProgressDialog(YingLianCongziActivity.this, "正在充值...");
  		String PAY_URL = ApiConstants.YINGLIAN_CONGZI+token+"&amount=" + money+"&card="+cardNo;
  		HttpUtils http = new HttpUtils();
  		// Cache expiry is 10 000 ms and the retry count is 0, so HttpUtils does not resend a
  		// failed top-up.
  		http.configCurrentHttpCacheExpiry(1000 * 10);
  		http.configRequestRetryCount(0);
  		http.send(HttpRequest.HttpMethod.GET, PAY_URL, new CongziTopUpCallback(this));	
  		
  	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		case R.id.but_delectword_id:
			yinglian_money.setText("");;
				break;
		case R.id.yinglian_carnum:
		case R.id.input:
			// Passes the holder name and phone to the card-switch screen, then finishes this one
			// rather than waiting for a result.
			Intent intent=new Intent(YingLianCongziActivity.this,YingLianQieHuanKaActivity.class);
			 Bundle mBundle = new Bundle();
			 
			 mBundle.putString("title", "切换银行卡");
			 mBundle.putString("username", mSharedPreferences.getString("cerName", ""));
	          mBundle.putString("userphone", mSharedPreferences.getString("cardMobile", ""));
	         
	          intent.putExtras(mBundle);
			startActivity(intent);
			finish();
			break;
		case R.id.queding_button:
			String str_live_get = yinglian_money.getText().toString();
			// An empty field is treated as 0, so it fails the 0.01 check instead of reaching
			// parseDouble as "".
			if (str_live_get.equals("")) {
				str_live_get = "0";
			}
			double b = Double.parseDouble(str_live_get);

			if (b < 0.01) {
				Toast.makeText(YingLianCongziActivity.this, "请检查您的输入。", Toast.LENGTH_SHORT).show();
				return;
			}
			String singleLimit=mSharedPreferences.getString("single_limit", "");
			if(singleLimit.isEmpty()){
				Toast.makeText(YingLianCongziActivity.this, "该卡暂时不能支持，建议您使用网银汇款进行充值。", Toast.LENGTH_SHORT).show();
				return;
			}
		// From here on the checks use the money field, not the text typed above.
		if(Double.parseDouble(money)<0.01){
			Toast.makeText(YingLianCongziActivity.this, "您未输入充值金额，请输入充值金额。", Toast.LENGTH_SHORT).show();
			return;
		}
			String monumber = money;
			if (monumber.equals("")) {
				monumber = "0";
			}
			double dou = 0;
			try {
				dou = Double.parseDouble(monumber);

			} catch (Exception e) {

			}
		// Example: single_limit "5000" with money "6000" shows the over-limit toast; money "3000"
		// disables the button against repeat taps and calls GetCupData.
		if(Double.parseDouble(singleLimit)<dou){
			Toast.makeText(YingLianCongziActivity.this, "您的充值金额超过了该卡的单笔限额。", Toast.LENGTH_SHORT).show();
			return;
		}else{
			queding_button.setEnabled(false);
			queding_button.setClickable(false);
			GetCupData();
			
		}
			
			break;
		}
	}

	/**
	 * Fields missing from "cup_data" default to a single space. The query string is encrypted with
	 * the "user" key, or the built-in default, and hex-encoded into url. The listener also
	 * receives the raw values.
	 */
	private void GetCupData() {
		DialogUtils.showProgressDialog(this, "正在加载数据");
		String key =
				mSharedPreferences_user.getString("key", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKflW6JUQBd0NpcFO8mApjnfXVDlqTBb6J/WkhToBHQv/lK5sxpKbcRcVMKC4tnH6tzUYwUL9LPkQPurxIzlVEVb4LaFbci6Vak54LFwZUkLS0fbM5YlvPdisCIpTG3Am4o5ZI/EgbZ9w2pxN6mnqM72zQYuyoj7oIerxoLX4J5wIDAQAB");
		String   carnum =	mSharedPreferences.getString("cardNo", " ");
		String   cerType =	mSharedPreferences.getString("cerType", " ");
		String   cerNo =	mSharedPreferences.getString("cerNo", " ");
		String   name =	mSharedPreferences.getString("cerName", " ");
		String   tel =	mSharedPreferences.getString("cardMobile", " ");
		String   cerMobile =	mSharedPreferences.getString("cerMobile", " ");
		
		String string="";
		// cerMobile "1" adds the cardMobile pair after cerName; any other value leaves it off.
		if(cerMobile.equals("1")){
			 string="cardNo="+carnum+
					 "&cerType="+cerType+
					 "&cerNo="+cerNo+
					 "&cerName="+name+
					 "&cardMobile="+tel+
					 "" ;
		}else{
			 string="cardNo="+carnum+
					 "&cerType="+cerType+
					 "&cerNo="+cerNo+
					 "&cerName="+name+
					 "" ;
		}
		byte[] plainTextData = string.getBytes();
		byte[] data;
		try {
			data = RsaUtils.encryptByPublicKey(plainTextData, key.toString());
			String url1 = com.lorvavio.crypto.HexUtils.byte2HexStr(data);
			url="https://zx.hsbank.com.cn/dbesbservice/check/getRNCPAuthSign?reqdata="+url1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		JSONObject jsonRequest = new JSONObject();
		RequestQueue queue = Volley.newRequestQueue(this); 
		CupAuthRequest request = new CupAuthRequest(this,
		 Request.Method.GET, url, jsonRequest,
				new AuthXmlResponseListener(this,cerMobile,carnum,cerType,cerNo,name,tel),new AuthErrorListener(this));
	
		queue.add(request);
		queue.start();
	}
	@Override
	public void initView() {
		yinglian_carnum=(TextView) findViewById(R.id.yinglian_carnum);
		yinglian_money=(EditText) findViewById(R.id.yinglian_money);
		// getExtras() must be non-null, so this activity has to be started with extras.
		Bundle mBundle = getIntent().getExtras(); 
		mBundle.getString("cardNum");
		need=mBundle.getString("need");
		if(need!=null&&!need.isEmpty()){
			yinglian_money.setText(need);
			money=need;
		}
		String   inst_name =	mSharedPreferences.getString("inst_name", ""); 
		String   sample =	mSharedPreferences.getString("sample", ""); 
		
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("充值");
		
		title_back = (ImageView) findViewById(R.id.title_back);
		but_delectword_id=(ImageButton) findViewById(R.id.but_delectword_id);
		
		backtext = (TextView) findViewById(R.id.backtext);
		input=(LinearLayout) findViewById(R.id.input);
		String   carnum =	mSharedPreferences.getString("cardNo", ""); 
		String   single_limit =	mSharedPreferences.getString("single_limit", ""); 
		// A single_limit of "0" or "" shows the masked card number; otherwise the label shows
		// inst_name and the sample tail.
		if(single_limit.equals("0")||single_limit.equals("")){
			StringBuffer string = new StringBuffer(carnum);
			int num = carnum.length();
			// Example: a 16-character number keeps characters 0–3 and 12–15 and puts 8 asterisks
			// between them; 8 characters or fewer leave the label unset.
			if (num > 8) {
				String xingStr = "";
				for (int i = 0; i < num - 8; i++) {
					xingStr += "*";
				}
				// 卡号中间部分用*遮盖
				string.replace(4, num - 4, xingStr);
				yinglian_carnum.setText(string.toString());
			}
			
		}else{
			yinglian_carnum.setText(inst_name+"  尾号为"+sample);
			
		}
		queding_button=(Button) findViewById(R.id.queding_button);
		yinglian_money.addTextChangedListener(new MoneyTextWatcher2(YingLianCongziActivity.this));
	}


	@Override
	public void setListener() {
		// All six views share onClick, which tells them apart by view id.
		queding_button.setOnClickListener(this);
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
		but_delectword_id.setOnClickListener(this);
		yinglian_carnum.setOnClickListener(this);
		input.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}


}
