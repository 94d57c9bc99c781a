/*
 * Hosts a four-tab screen: clicks on the bottom bar swap fragments in the content container and
 * switch each tab's icon and label colour. Layout setup also fills ApiConstants with device and
 * app details and checks an online parameter for a forced update. When saved prefs mark the user
 * as logged in, it also starts a repeating alarm broadcast. A receiver registered in initViews
 * answers that broadcast by requesting a fresh token, which TokenCallback stores; onDestroy
 * unregisters the receiver and stops the alarm. Pressing back twice within two seconds ends the
 * process, and ExitResetTask reopens the window after that time.
 */
package com.lorvavio.view.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.db.create.ProjectDb;
import com.lorvavio.framework.view.BaseActivity;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.service.RefreshService;
import com.lorvavio.utils.AlarmHelper;
import com.lorvavio.utils.CupInfoLoader;
import com.lorvavio.utils.StringUtils;
import com.lorvavio.view.fragment.MainFragment;
import com.lorvavio.view.fragment.MoreFragment;
import com.lorvavio.view.fragment.ProjectFragment;
import com.lorvavio.view.fragment.UserCenterFragment;
import com.torsarex.aiqianbang.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Timer;

public class TabsActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.main_fragment)
	private LinearLayout main;
	@ViewInject(R.id.query_fragment)
	private LinearLayout query;
	@ViewInject(R.id.apply_fragment)
	private LinearLayout apply;
	@ViewInject(R.id.more_fragment)
	private LinearLayout more;
	private ProjectDb db;
	/**
	 * Created and registered in initReceiver; onDestroy must unregister this same instance.
	 */
	private RefreshReceiver receiver;
	private Activity mActivity;
	private Fragment[] mFragment = null;
	/**
	 * One slot per tab, filled by setTabSelection; hideFragments hides whichever slots are
	 * non-null.
	 */
	private MainFragment mMainFragment = null;
	private ProjectFragment mApplyFragment = null;
	private UserCenterFragment mQueryFragment = null;
	private MoreFragment mMoreFragment = null;
	FragmentManager fragmentManager = null;
	/** 首页 图片切换 **/
	private ImageView foot_main_text, foot_usercender_text, foot_activit_text,
			foot_more_text;
	/** 首页 图片没有按下状态 **/
	private ImageView foot_main_text_in, foot_usercender_text_in,
			foot_activit_text_in, foot_more_text_in;
	/** 文字切换颜色精屏，账户，产品，更多 */
	private TextView jingping, zhanghu, gengduo, chanpin;
	/** 刷新 token 的广播 action **/
	public static String REFRESH_RECEIVER = "com.lorvavio.service.RefreshServic";
	/** 上下文 **/
	public Context context;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_tab_);
		mActivity = this;
		db = new ProjectDb(this);
		// Only opens the database; the returned handle is not kept.
		db.getWritableDatabase();
		// Injection runs after setContentView so the @ViewInject ids resolve against the inflated
		// layout.
		ViewUtils.inject(this);
		fragmentManager = getSupportFragmentManager();
		prepare4UmengUpdate();
		getMobleMsg();
		// Only a stored isLogin of "1" in the "logout" prefs counts as logged in; a missing key
		// reads as "0", so the cup info load and the refresh alarm are skipped.
		SharedPreferences sp = TabsActivity.this.getSharedPreferences("logout",
				Activity.MODE_PRIVATE);
		String logout = sp.getString("isLogin", "0");
		if (logout.equals("1")) {
			CupInfoLoader.getCupInfo(mActivity);
			// The alarm sends REFRESH_RECEIVER broadcasts that RefreshReceiver handles; onDestroy
			// stops it using the same service class and action.
			AlarmHelper.startRefrsh(mActivity, 1, RefreshService.class,
					REFRESH_RECEIVER);
		}
	}

	/**
	 * Stores the device id, the OS release and the app versionName in ApiConstants static fields
	 * for use elsewhere.
	 */
	private void getMobleMsg() {
		// 获得手机硬件 id
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		ApiConstants.device_id = telephonyManager.getDeviceId();
		// 获得手机系统版本
		ApiConstants.system_version = Build.VERSION.RELEASE;
		// 手机 软件详情 和 版本
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		ApiConstants.new_version = packInfo.versionName;// 版本号
	}

	private void prepare4UmengUpdate() {
		MobclickAgent.updateOnlineConfig(IQBApplication.getContext());
		String update_mode = "";
		update_mode = MobclickAgent.getConfigParams(
				IQBApplication.getContext(), "upgrade_mode");
		// An empty "upgrade_mode" value skips both the update check and the forced-update
		// handling.
		if (!"".equals(update_mode)) {
			String[] arrayStrings = update_mode.split(",");
			UmengUpdateAgent.setUpdateOnlyWifi(false);//非wifi环境可以更新
			UmengUpdateAgent.update(this);
			String AppVersion = null;
			try {
				AppVersion = this.getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode
						+ "";
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			// 配置为 "版本号,模式" 成对排列
			for (int i = 0; i < arrayStrings.length; i += 2) {
				if (StringUtils.isEquals(arrayStrings[i], AppVersion)) {
					if (StringUtils.isEquals(arrayStrings[i + 1], "F")) {
						// 强制更新
						Toast.makeText(IQBApplication.getContext(), "您需要更新后才能继续使用", Toast.LENGTH_LONG).show();
						// The listener is installed only in the forced case, so only then does
						// UpdateDialogListener react to the dialog's buttons.
						UmengUpdateAgent
								.setDialogListener(new UpdateDialogListener(this));
					}
					// Returns on the first pair whose version matches, so later pairs for the same
					// code are ignored.
					return;
				}
			}
		}
	}

	@Override
	public void initViews() {
		// initView must run before setTabSelection, because clearSelection and select_Tab use the
		// views it looks up; the screen opens on index 1, the ProjectFragment tab.
		initReceiver();
		initView();
		setTabSelection(1);
	}

	/**
	 * 
	 * @param index
	 *            要选中的 tab 下标
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清楚掉上次的选中状态
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment,以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);

		// Tab index maps to select_Tab's 1-based case: 0 goes to 1 with MainFragment, 1 to 2 with
		// ProjectFragment, 2 to 3 with UserCenterFragment, and any other index to 4 with
		// MoreFragment.
		switch (index) {
		case 0:
			// 改变控件的图片和文字颜色
			select_Tab(1);
			// The first two tabs reuse their fragment once it is created, so its state survives
			// tab switches.
			if (mMainFragment == null) {
				// 如果MainFragment为空，则创建一个并添加到界面上
				mMainFragment = new MainFragment();
				transaction.add(R.id.content, mMainFragment);
			} else {
				// 如果MainFragment不为空，则直接将它显示出来
				transaction.show(mMainFragment);

			}
			break;
		case 1:
			// 改变控件的图片和文字颜色
			select_Tab(2);
			if (mApplyFragment == null) {
				// 如果ProjectFragment为空，则创建一个并添加到界面上
				mApplyFragment = new ProjectFragment();
				transaction.add(R.id.content, mApplyFragment);
			} else {
				// 如果ProjectFragment不为空，则直接将它显示出来

				transaction.show(mApplyFragment);

			}
			break;
		case 2:
			select_Tab(3);
			// Unlike tabs 0 and 1, a new UserCenterFragment is added on every selection; the
			// previous one was already hidden above and stays in the container.
			mQueryFragment = new UserCenterFragment();
			transaction.add(R.id.content, mQueryFragment);
			break;
		default:
			select_Tab(4);
			// As with tab 2, each selection adds a fresh MoreFragment.
			mMoreFragment = new MoreFragment();
			transaction.add(R.id.content, mMoreFragment);
			break;
		}
		// The hide, add and show operations queued above all take effect together when the
		// transaction commits.
		transaction.commit();
	}

	/**
	 * 注册刷新 token 的广播接收器
	 */
	private void initReceiver() {
		// The filter matches only the REFRESH_RECEIVER action.
		receiver = new RefreshReceiver();
		IntentFilter intentFilter = new IntentFilter(
				TabsActivity.REFRESH_RECEIVER);
		registerReceiver(receiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		AlarmHelper.stopRefresh(mActivity, RefreshService.class,
				REFRESH_RECEIVER);
	}

	/**
	 * 广播定时接收器
	 * 
	 */
	class RefreshReceiver extends BroadcastReceiver {
		private RefreshReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any intent whose action is not REFRESH_RECEIVER is ignored.
			if (intent != null
					&& REFRESH_RECEIVER.equals(intent.getAction())) {
				String NewRefToken = ApiConstants.NewRefToken;
				SharedPreferences pref = TabsActivity.this.getSharedPreferences(
						"user", MODE_PRIVATE);
				// No extra parameters are sent; the map stays empty.
				HashMap<String, String> params = new HashMap<String, String>();
				String RefToken = pref.getString("token", "");
				// The request target is ApiConstants.NewRefToken with the stored token appended;
				// when no token is stored, an empty string is appended.
				NewRefToken += RefToken;
				LogonEngine engine = new LogonEngine(
						IQBApplication.getContext());

				// TokenCallback writes the returned token back under the same "user"/"token" key
				// read above, so the next broadcast sends the refreshed value.
				engine.setPostResult(new TokenCallback(TabsActivity.this));
				engine.getData(1, NewRefToken, params);
			}
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		/* 四个Tab上面的文字 图标 */
		foot_main_text = (ImageView) findViewById(R.id.wj_foot_main_image);
		foot_usercender_text = (ImageView) findViewById(R.id.wj_foot_usercender_image);
		foot_activit_text = (ImageView) findViewById(R.id.wj_foot_activity_image);
		foot_more_text = (ImageView) findViewById(R.id.wj_foot_more_image);
		/* 四个Tab下面的 没有选中时候的状态 */
		foot_main_text_in = (ImageView) findViewById(R.id.wj_foot_main_image_in);
		foot_usercender_text_in = (ImageView) findViewById(R.id.wj_foot_usercender_image_in);
		foot_activit_text_in = (ImageView) findViewById(R.id.wj_foot_activity_image_in);
		foot_more_text_in = (ImageView) findViewById(R.id.wj_foot_more_image_in);
		/* 四个Tab作用文字切换 */
		jingping = (TextView) findViewById(R.id.jingping);
		chanpin = (TextView) findViewById(R.id.chanpin);
		zhanghu = (TextView) findViewById(R.id.zhanghu);
		gengduo = (TextView) findViewById(R.id.gengduo);
	}

	@Override
	public void setOnlistener() {
		// All four bottom-bar areas go to onClick, which maps main, apply, query and more to
		// indexes 0 to 3; other ids do nothing.
		main.setOnClickListener(this);
		apply.setOnClickListener(this);
		query.setOnClickListener(this);
		more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_fragment:
			setTabSelection(0);
			break;
		case R.id.apply_fragment:
			setTabSelection(1);
			break;
		case R.id.query_fragment:
			setTabSelection(2);
			break;
		case R.id.more_fragment:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 清空底部所有选中的文字图片
	 */
	private void clearSelection() {
		// 清除tab 图片和文字颜色
		foot_main_text.setVisibility(View.GONE);// 图片
		foot_activit_text.setVisibility(View.GONE); // 图片
		foot_usercender_text.setVisibility(View.GONE);// 图片
		foot_more_text.setVisibility(View.GONE);// 图片
		// Grey (153,153,153) is the unselected label colour; select_Tab then overrides every
		// visibility and colour set here for the chosen tab.
		jingping.setTextColor(Color.rgb(153, 153, 153));
		chanpin.setTextColor(Color.rgb(153, 153, 153));
		zhanghu.setTextColor(Color.rgb(153, 153, 153));
		gengduo.setTextColor(Color.rgb(153, 153, 153));
		/* 四个Tab下面的 没有选中时候的状态 */
		foot_main_text_in.setVisibility(View.VISIBLE);
		foot_activit_text_in.setVisibility(View.VISIBLE);
		foot_usercender_text_in.setVisibility(View.VISIBLE);
		foot_more_text_in.setVisibility(View.VISIBLE);

	}

	/**
	 * 隐藏所有的fragment 防止重叠
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// The null checks skip tabs that were never opened; hiding every fragment first lets
		// setTabSelection show just the chosen one.
		if (mMainFragment != null) {
			transaction.hide(mMainFragment);
		}
		if (mApplyFragment != null) {
			transaction.hide(mApplyFragment);
		}
		if (mQueryFragment != null) {
			transaction.hide(mQueryFragment);
		}
		if (mMoreFragment != null) {
			transaction.hide(mMoreFragment);
		}
	}

	private void select_Tab(int index) {
		// Each case shows one selected image, hides that tab's unselected image, colours one label
		// (9,150,204) and leaves the other three grey; an index outside 1 to 4 changes nothing.
		switch (index) {
		case 1:
			foot_main_text.setVisibility(View.GONE);
			foot_activit_text.setVisibility(View.VISIBLE);
			foot_usercender_text.setVisibility(View.GONE);
			foot_more_text.setVisibility(View.GONE);
			jingping.setTextColor(Color.rgb(9, 150, 204));
			chanpin.setTextColor(Color.rgb(153, 153, 153));
			zhanghu.setTextColor(Color.rgb(153, 153, 153));
			gengduo.setTextColor(Color.rgb(153, 153, 153));
			/* 四个Tab下面的 没有选中时候的状态 */
			foot_main_text_in.setVisibility(View.VISIBLE);
			foot_activit_text_in.setVisibility(View.GONE);
			foot_usercender_text_in.setVisibility(View.VISIBLE);
			foot_more_text_in.setVisibility(View.VISIBLE);
			break;
		case 2:
			foot_main_text.setVisibility(View.VISIBLE);
			foot_activit_text.setVisibility(View.GONE);
			foot_usercender_text.setVisibility(View.GONE);
			foot_more_text.setVisibility(View.GONE);
			jingping.setTextColor(Color.rgb(153, 153, 153));
			chanpin.setTextColor(Color.rgb(9, 150, 204));
			zhanghu.setTextColor(Color.rgb(153, 153, 153));
			gengduo.setTextColor(Color.rgb(153, 153, 153));
			/* 四个Tab下面的 没有选中时候的状态 */
			foot_main_text_in.setVisibility(View.GONE);
			foot_activit_text_in.setVisibility(View.VISIBLE);
			foot_usercender_text_in.setVisibility(View.VISIBLE);
			foot_more_text_in.setVisibility(View.VISIBLE);
			break;
		case 3:
			foot_main_text.setVisibility(View.GONE);
			foot_activit_text.setVisibility(View.GONE);
			foot_usercender_text.setVisibility(View.VISIBLE);
			foot_more_text.setVisibility(View.GONE);
			jingping.setTextColor(Color.rgb(153, 153, 153));
			chanpin.setTextColor(Color.rgb(153, 153, 153));
			zhanghu.setTextColor(Color.rgb(9, 150, 204));
			gengduo.setTextColor(Color.rgb(153, 153, 153));
			/* 四个Tab下面的 没有选中时候的状态 */
			foot_main_text_in.setVisibility(View.VISIBLE);
			foot_activit_text_in.setVisibility(View.VISIBLE);
			foot_usercender_text_in.setVisibility(View.GONE);
			foot_more_text_in.setVisibility(View.VISIBLE);
			break;
		case 4:
			foot_main_text.setVisibility(View.GONE);
			foot_activit_text.setVisibility(View.GONE);
			foot_usercender_text.setVisibility(View.GONE);
			foot_more_text.setVisibility(View.VISIBLE);
			jingping.setTextColor(Color.rgb(153, 153, 153));
			chanpin.setTextColor(Color.rgb(153, 153, 153));
			zhanghu.setTextColor(Color.rgb(153, 153, 153));
			gengduo.setTextColor(Color.rgb(9, 150, 204));
			/* 四个Tab下面的 没有选中时候的状态 */
			foot_main_text_in.setVisibility(View.VISIBLE);
			foot_activit_text_in.setVisibility(View.VISIBLE);
			foot_usercender_text_in.setVisibility(View.VISIBLE);
			foot_more_text_in.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Static so that ExitResetTask, running on the Timer's thread, can clear it; true means back
	 * was pressed within the last two seconds.
	 */
	static Boolean isExit = false;

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// Every key, back included, returns false without calling super, so Activity's own
		// onKeyDown handling is not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	private void exitBy2Click() {
		Timer tExit = null;
		// On the first press the flag is set, a toast is shown, and ExitResetTask is scheduled to
		// clear the flag after 2000 ms. A second press before then ends the whole process with
		// System.exit(0) instead of finishing the activity.
		if (isExit == false) {
			isExit = true;
			Toast.makeText(this, "双击退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new ExitResetTask(this), 2000);
		} else {
			System.exit(0);
		}

	}

}
