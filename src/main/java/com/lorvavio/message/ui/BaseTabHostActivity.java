package com.lorvavio.message.ui;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the tabbed message centre: no title bar, analytics on resume/pause. The subclass sets its
 * content and then calls initView(), initData() and setListener() itself.
 */
@SuppressWarnings("deprecation")
public abstract class BaseTabHostActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
