package com.lorvavio.framework.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that call initView(), setListener() and initData() themselves after
 * setContentView(); onCreate() here only removes the title bar.
 */
public abstract class BaseActivity2 extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the subclass's setContentView(), as window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 初始化View
	 */
	public abstract void initView();

	/**
	 * 设置监听
	 */
	public abstract void setListener();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
