/*
 * Shows the user's account summary and routes the page's buttons to the recharge, withdrawal,
 * record and message screens. Balances are not fetched here directly. LogonRefresher and
 * CupInfoLoader are started when the "logout" preferences hold isLogin "1", and setUI reads the
 * figures kept in the "user" preferences, formatting them to two decimals. onResume re-reads the
 * login flag and token each time, clears the stored token when logged out, and offers to transfer
 * a positive account_money balance. A local broadcast with action
 * "android.intent.action.CART_BROADCAST" starts another account refresh.
 */
package com.lorvavio.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.framework.view.BaseFragment;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.message.ui.NewMessageHomePagerActivity;
import com.lorvavio.more.LogoutAct;
import com.lorvavio.userCenter.InvestChooseActivity;
import com.lorvavio.userCenter.InvestrecordTimeAct;
import com.lorvavio.userCenter.NewIncomePlanAct;
import com.lorvavio.userCenter.NewInvestrecordAct;
import com.lorvavio.userCenter.NewRewardrecordAct;
import com.lorvavio.userCenter.NewStatisticsAct;
import com.lorvavio.utils.CupInfoLoader;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.utils.LogonRefresher;
import com.lorvavio.yinglian.ui.YingLianCongziActivity;
import com.lorvavio.yinglian.ui.YingLianTixianChooseActivity;
import com.torsarex.aiqianbang.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 *@ClassName  UserCenterFragment.java
 * @Description the UserCenterFragment is to show the user center
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener{

	public Context context;
	/**
	 * Registered in onActivityCreated and removed in onDestroy. It is kept in a field so that the
	 * same instance can be unregistered.
	 */
	private CartBroadcastReceiver myBroadcastReciver;
	private LocalBroadcastManager broadcastManager;
	private Button butRecharge,butUserWithdraw,butUserLogout;
	private ImageButton ImgBut1,ImgBut2,ImgBut3,ImgBut4,ImgBut5,ImgBut6;//我的数据、我的投资、收益计划，投资回顾、我的奖励、我的消息
	private TextView id1,id2,id3,id4,id5,id6,todayIncome,allMoneyMsg,surplusIncome,accumulativeIncome;//累计总收益,今日收益
	private TextView huishangsum,huifusum,yitoujine;//汇商、汇付账户余额
	private TextView huishangtext;//汇商账户余额标题
	private LinearLayout huifu;//汇付账户余额
	private AlertDialog.Builder builder;
	/**
	 * The account_money value read by onResume; booleanIsEmpty parses it and treats "" as 0.
	 */
	private String money ="0";
	SharedPreferences mSharedPreferences;
	/**
	 * Set in initViews from getActivity(). Every preference read and every dialog here uses it, so
	 * it must be set before initView runs.
	 */
	Activity activity;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//广播生成
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Removes a receiver left by an earlier onActivityCreated call on this instance, so only
		// one stays registered.
		if (myBroadcastReciver != null) {
			broadcastManager.unregisterReceiver(myBroadcastReciver);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		myBroadcastReciver = new CartBroadcastReceiver();
		//注册本地广播监听器
		broadcastManager.registerReceiver(myBroadcastReciver, intentFilter);
	}


	@Override
	public void onDestroy() {
		// Unregistering pairs with the registration in onActivityCreated; later broadcasts no
		// longer start a refresh.
		super.onDestroy();
		//取消注册本地广播监听器
		broadcastManager.unregisterReceiver(myBroadcastReciver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// initViews must run first because it sets activity, which initView reads for its
		// preferences.
		final View view = initViews(inflater, container);
		initView(view);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Uses reflection to set the support Fragment's private mChildFragmentManager field to
			// null, so a new child manager is built if the fragment is attached again. A missing
			// field or denied access is rethrown as a RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}
	private View initViews(LayoutInflater inflater, ViewGroup container) {

		final View view=inflater.inflate(R.layout.fragment_examine_, container, false);
		activity=getActivity();
		
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		// Login state comes from the "logout" preferences and defaults to "0". The token default
		// is a single space, which differs from the "" written below when logged out.
		String islogin = activity.getSharedPreferences("logout", Context.MODE_PRIVATE).getString("isLogin", "0");
		mSharedPreferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = mSharedPreferences.getString("token", " ");
		 money = mSharedPreferences.getString("account_money", "");
		if(islogin.equals("1")){
			// The transfer prompt is considered only when logged in with a stored token;
			// booleanIsEmpty itself checks only the amount.
			if(!token.equals(" ")){
				booleanIsEmpty(token);}
		}else{
			// When logged out, the token is overwritten with "", which the TextUtils.isEmpty
			// checks in onClick treat as logged out.
			SharedPreferences preferences= activity.getSharedPreferences("user", Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = preferences.edit(); 
			editor.putString("token",""); 
			editor.commit(); 
		}
		
		// Redraws the figures from the preferences on every return to this fragment, before
		// super.onResume.
		setUI();
		super.onResume();

	}

	private void booleanIsEmpty(String token) {
		
		// Only a balance above zero prompts: "12.5" opens the dialog, while "" or "0" does
		// nothing. A non-numeric stored value throws NumberFormatException.
		if(Double.parseDouble(money.equals("")?"0":money)>0){
			builder = new AlertDialog.Builder(activity);
			builder.setMessage("示例理财平台已切换至徽商存款系统，您的汇付账户尚有余额"+money+"元，资金将在一到三个工作日内到账，是否转入到徽商账户？")
			.setTitle("温馨提示");
			builder.setNegativeButton("否", new UserCenterCancelListener(this));
			// The token goes to the positive-button listener, which acts on it when "是" is chosen.
			builder.setPositiveButton("是", new UserCenterTransferClickListener(this,token));

			if( !builder.create().isShowing()){
				builder.create().show();
			}
		}
	}

	//初始化界面控件
	private void  initView(View view){

		System.out.println("222222222222222222222222222222222222222222222222222");
		butRecharge=(Button)view.findViewById(R.id.butRecharge);
		butUserWithdraw=(Button)view.findViewById(R.id.butUserWithdraw);
		butUserLogout=(Button)view.findViewById(R.id.butUserLogout);
		ImgBut1=(ImageButton)view.findViewById(R.id.ImgBut1);
		ImgBut2=(ImageButton)view.findViewById(R.id.ImgBut2);
		ImgBut3=(ImageButton)view.findViewById(R.id.ImgBut3);
		ImgBut4=(ImageButton)view.findViewById(R.id.ImgBut4);
		ImgBut5=(ImageButton)view.findViewById(R.id.ImgBut5);
		ImgBut6=(ImageButton)view.findViewById(R.id.ImgBut6);
		id1=(TextView)view.findViewById(R.id.id1);
		id2=(TextView)view.findViewById(R.id.id2);
		id3=(TextView)view.findViewById(R.id.id3);
		id4=(TextView)view.findViewById(R.id.id4);
		id5=(TextView)view.findViewById(R.id.id5);
		id6=(TextView)view.findViewById(R.id.id6);
		todayIncome=(TextView)view.findViewById(R.id.todayIncome);
		allMoneyMsg=(TextView)view.findViewById(R.id.allMoneyMsg);
		surplusIncome=(TextView)view.findViewById(R.id.surplusIncome);                                                        
		accumulativeIncome=(TextView)view.findViewById(R.id.accumulativeIncome);
		yitoujine=(TextView)view.findViewById(R.id.yitoujine);
		huishangsum=(TextView)view.findViewById(R.id.huishangsum);
		huishangtext=(TextView)view.findViewById(R.id.huishangtext);
		huifusum=(TextView)view.findViewById(R.id.huifusum);
		huifu=(LinearLayout)view.findViewById(R.id.huifu);
		//设置显示金额
		SharedPreferences login= null;
		// The refresh calls start only when logged in. setUI below draws whatever is already
		// stored and runs again in onResume.
		login=activity.getSharedPreferences("logout",Context.MODE_PRIVATE);
		String islogin = login.getString("isLogin", "0");
		if(islogin.equals("1")){
			//刷新获取余额
			LogonRefresher.reftoLogon(activity);
			//刷新为徽商的获取余额
			CupInfoLoader.getCupInfo(activity);
		}
		setUI();
		//设置各控件的监听事件
		setListener();
	}

	private void setUI(){
		mSharedPreferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = mSharedPreferences.getString("token", " ");
		SharedPreferences sharedPreferences= activity.getSharedPreferences("logout", Context.MODE_PRIVATE); 
		String islogin = sharedPreferences.getString("isLogin", "0"); 
		// The logged-out state shows fixed zero amounts without reading the stored figures. Any
		// isLogin value other than "0" takes the logged-in branch.
		if(islogin.equals("0")){
			//还未登陆显示数据

			todayIncome.setText(" ");//今日收益
			todayIncome.setTextSize(20);
			allMoneyMsg.setText("¥0元");//账户总资产
			surplusIncome.setText("¥0元");//待收收益
			accumulativeIncome.setText("¥0元");//累计总收益
			yitoujine.setText("¥0元");//已投金额
			huifusum.setText("¥0元");
			huishangsum.setText("¥0元");
		}else{
			//已经登陆
			String invest_money = mSharedPreferences.getString("invest_money", "");
			String today_earn = mSharedPreferences.getString("today_earn", "");
			String account_money = mSharedPreferences.getString("account_money", "0");
			String cup_money = mSharedPreferences.getString("cup_money", "");
			String total_wait_interest = mSharedPreferences.getString("total_wait_interest", "");
			String reward_money = mSharedPreferences.getString("reward_money", "");
			String total_asset = mSharedPreferences.getString("total_asset", "");
			String total_capital = mSharedPreferences.getString("total_capital", "");
			// Each stored amount is parsed, with "" taken as 0, and formatted with "#0.00", so
			// "1234.5" becomes "1234.50" before MoneyFormatter sees it. A non-numeric stored value
			// throws here.
			DecimalFormat decimalFormat=new DecimalFormat("#0.00");
			invest_money = decimalFormat.format(Double.parseDouble(invest_money.equals("")?"0":invest_money));
			today_earn = decimalFormat.format(Double.parseDouble(today_earn.equals("")?"0":today_earn));
			account_money = decimalFormat.format(Double.parseDouble(   account_money  .equals("")?"0":   account_money   ));
			reward_money = decimalFormat.format(Double.parseDouble(reward_money.equals("")?"0":reward_money));
			total_wait_interest = decimalFormat.format(Double.parseDouble(total_wait_interest.equals("")?"0":total_wait_interest));
			cup_money = decimalFormat.format(Double.parseDouble(cup_money.equals("")?"0":cup_money));
			total_asset = decimalFormat.format(Double.parseDouble(total_asset.equals("")?"0":total_asset));
			total_capital = decimalFormat.format(Double.parseDouble(total_capital.equals("")?"0":total_capital));
			// total_balance skips the two-decimal formatting step and goes straight to
			// MoneyFormatter.
			String allMoney = mSharedPreferences.getString("total_balance", "0");
			String transaction_enable = mSharedPreferences.getString("transaction_enable", "0");
			//金额格式化
			account_money= MoneyFormatter.getMoneyString(account_money);
			reward_money=MoneyFormatter.getMoneyString(reward_money);
			today_earn=MoneyFormatter.getMoneyString(today_earn);
			allMoney=MoneyFormatter.getMoneyString(allMoney);
			total_asset=MoneyFormatter.getMoneyString(total_asset);
			total_capital=MoneyFormatter.getMoneyString(total_capital);
			invest_money=MoneyFormatter.getMoneyString(invest_money);
			cup_money=MoneyFormatter.getMoneyString(cup_money);
			total_wait_interest=MoneyFormatter.getMoneyString(total_wait_interest);
			todayIncome.setText(today_earn+"元");//今日收益
			// A total_asset string equal to "-0.00" after formatting is shown as ¥0元.
			if("-0.00".equals   (total_asset)){
				allMoneyMsg.setText("¥0元");//账户总资产
			}else{
				allMoneyMsg.setText("¥"+total_asset+"元");//账户总资产
			}
			surplusIncome.setText("¥"+total_wait_interest+"元");//待收收益
			accumulativeIncome.setText("¥"+reward_money+"元");//累计总收益
			yitoujine.setText("¥"+total_capital+"元");//已投金额
			huishangsum.setText("¥"+cup_money+"元");
			huishangtext.setText("账户余额（元）");
			huifusum.setText("¥"+account_money+"元");
			// transaction_enable "0" hides the second balance row. Otherwise the row is shown when
			// invest_money is not "0.00" and hidden when both invest_money and account_money are
			// "0.00". In the remaining case its visibility is left unchanged. All comparisons use
			// the MoneyFormatter output.
			if(transaction_enable.equals("0")){
				//没开通第三方
				huifu.setVisibility(View.GONE);
			}else if(!invest_money.equals("0.00"))
			{
				//有投资金额
				huifu.setVisibility(View.VISIBLE);
				huifusum.setText("¥"+account_money+"元");
				// Replaces the balance title set a few lines above.
				huishangtext.setText("徽商余额（元）");
			}else if(invest_money.equals("0.00")&&(account_money.equals("0.00")))
			{
				//无投资金额且汇付无余额
				huifu.setVisibility(View.GONE);
			}
		}
	}

	//设置各控件的监听事件
	private void setListener(){
		// Each icon and the text view beside it share one case in onClick, so both open the same
		// screen.
		ImgBut1.setOnClickListener(this);
		ImgBut2.setOnClickListener(this);
		ImgBut3.setOnClickListener(this);
		ImgBut4.setOnClickListener(this);
		ImgBut5.setOnClickListener(this);
		ImgBut6.setOnClickListener(this);
		id1.setOnClickListener(this);
		id2.setOnClickListener(this);
		id3.setOnClickListener(this);
		id4.setOnClickListener(this);
		id5.setOnClickListener(this);
		id6.setOnClickListener(this);
		butUserWithdraw.setOnClickListener(this);
		butRecharge.setOnClickListener(this);
		butUserLogout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The token default is a single space, which TextUtils.isEmpty does not count as empty.
		// Only the "" written by onResume makes the checks below show the login dialog.
		SharedPreferences sharedPreferences= activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences cup_data= activity.getSharedPreferences("cup_data", Context.MODE_PRIVATE);
		String token = sharedPreferences.getString("token", " ");
		switch (v.getId()) {
		case R.id.butRecharge://充值
			// The button is made unclickable while the branch runs and clickable again once it
			// returns.
			butRecharge.setEnabled(true);
			butRecharge.setClickable(false);
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				String cup_status = sharedPreferences.getString("cup_status", "");
				// cup_status "0", "1" and "2" each open a prompt dialog. Any other value,
				// including "", opens the recharge screen with the stored cardNo.
				if("0".equals(cup_status)) {
					isRenzhen();
				}else if("1".equals(cup_status)){
					isKaitong();
				}else if("2".equals(cup_status)){
					isBangka(cup_data);
				}else{
   				Intent intent = new Intent(activity,YingLianCongziActivity.class);
    				Bundle bundle=new Bundle();
    				bundle.putString("cardNum",cup_data.getString("cardNo", ""));
    				intent.putExtras(bundle);
    				startActivity(intent);
    			}
			}
			butRecharge.setEnabled(true);
			butRecharge.setClickable(true);
			break;
		case R.id.butUserWithdraw://提现
			butUserWithdraw.setEnabled(true);
			butUserWithdraw.setClickable(false);
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				String transaction_enable2 = sharedPreferences.getString("transaction_enable", "");
				// The cup_status routing applies only when transaction_enable is "0". Any other
				// value, including a missing key, opens the withdrawal choice screen.
				if("0".equals(transaction_enable2)){
					String cup_status = sharedPreferences.getString("cup_status", "");
					if("0".equals(cup_status)) {
						isRenzhen();
					}else if("1".equals(cup_status)){
						isKaitong();
					}else if("2".equals(cup_status)){
						isBangka(cup_data);
					}else{
						// The token is appended directly to the URL. The result is handled
						// asynchronously by UserCenterYingLianResultCallback.
						String url = ApiConstants.YINGLIAN_ISSETPASS + token;
						HashMap<String, String> headers = new HashMap<String, String>();
						LogonEngine engine = new LogonEngine(activity);
						engine.setPostResult(new UserCenterYingLianResultCallback(this,token));
						engine.getData(0,url, headers);
					}
				}else{
					Intent il = new Intent(activity, YingLianTixianChooseActivity.class);
					startActivity(il);
				}
			}
			butUserWithdraw.setEnabled(true);
			butUserWithdraw.setClickable(true);
			break;
		case R.id.ImgBut1:	//我的数据
		case R.id.id1:
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				Intent i1 = new Intent(activity, NewStatisticsAct.class);
				startActivity(i1);
			}
			break;
		case R.id.ImgBut2:	//我的投资
		case R.id.id2:
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				Intent i2 = new Intent(activity, NewInvestrecordAct.class);
				startActivity(i2);
			}
			break;
		case R.id.ImgBut3:	//收益计划
		case R.id.id3:
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				Intent i3 = new Intent(activity, NewIncomePlanAct.class);
				startActivity(i3);
			}
			break;
		case R.id.ImgBut4:	//投资回顾
		case R.id.id4:
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				String transaction_enable2 = sharedPreferences.getString("transaction_enable", "");
				// transaction_enable "1" opens a choice screen. Any other value opens the
				// time-based record screen with fromWhere set to "huishang".
				if("1".equals(transaction_enable2)) {
					Intent i4 = new Intent(activity, InvestChooseActivity.class);
					startActivity(i4);
				}else {
					Intent i4 = new Intent(activity, InvestrecordTimeAct.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromWhere", "huishang");
					i4.putExtras(bundle);
					startActivity(i4);
				}
			}
			break;
		case R.id.ImgBut5:	//我的奖励
		case R.id.id5:
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				Intent i5 = new Intent(activity, NewRewardrecordAct.class);
				startActivity(i5);
			}
			break;
		case R.id.ImgBut6:	//消息提示
		case R.id.id6:
			if(TextUtils.isEmpty(token)){
				DialogUtils.showLoginDialog(activity);
			}else {
				Intent i6 = new Intent(activity, NewMessageHomePagerActivity.class);
				startActivity(i6);
			}
			break;
		case R.id.butUserLogout://注销登录
			// Logout opens without the token check that guards the other buttons.
			Intent i7 = new Intent(activity, LogoutAct.class);
			startActivity(i7);
			break;
		default:
			break;
		}

	}

	/**
	 * 广播接收器
	 */
	private class CartBroadcastReceiver extends BroadcastReceiver{


		/**
		 * Only starts a refresh and does not call setUI, so new figures appear the next time setUI
		 * runs, such as in onResume.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			//获得Action
			String action = intent.getAction();
			//判断Action
			if (action.equals("android.intent.action.CART_BROADCAST")) {
				//充新获取用户账户信息,刷新数据
				LogonRefresher.reftoLogon(activity);
			}
		}
	}


	private void isBangka(SharedPreferences cup_data) {
		// Each prompt builds its own dialog, and both buttons get listener objects that hold this
		// fragment.
		AlertDialog.Builder builder  = new AlertDialog.Builder(activity);
		builder.setMessage("您未绑定银行卡,立即绑卡？")
		.setTitle("提示");
		builder.setNegativeButton("取消", new UserCenterDismissListener(this));
		builder.setPositiveButton("确定", new UserCenterBindCardClickListener(this, cup_data));
		AlertDialog dialog = builder.create();
		dialog.show();	
	}

	/**
	 * Unlike isBangka and isRenzhen, this is not private, so other classes in this package can
	 * show the prompt.
	 */
	final void isKaitong() {
		AlertDialog.Builder builder  = new AlertDialog.Builder(activity);
		builder.setMessage("您未开通银联账户,立即开通？")
		.setTitle("提示");
		builder.setNegativeButton("取消", new UserCenterAlertDismissListener(this));
		builder.setPositiveButton("确定", new UserCenterOpenElectronicCardClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();	
	}
	//判断是否认证
	private void  isRenzhen(){
		// Shown when cup_status is "0"; the positive button goes to
		// UserCenterPhoneNumClickListener.
		AlertDialog.Builder builder  = new AlertDialog.Builder(activity);
		builder.setMessage("手机号未认证,立即认证？")
		.setTitle("提示");
		builder.setNegativeButton("取消", new UserCenterPromptDismissListener(this));
		builder.setPositiveButton("确定", new UserCenterPhoneNumClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();		
	}
	
}
