/*
 * Base for app activities: onCreate drops the title bar, caches resources and initialises
 * LogUtils, then calls the three abstract hooks in a fixed order. onResume and onPause pass each
 * lifecycle step on to MobclickAgent.
 */
package com.lorvavio.framework.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvavio.bean.IQBApplication;
import com.lorvavio.framework.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends FragmentActivity {

    protected boolean isWindowUI = true;
    public String TAG = "BaseActivity";
    public Resources mResources = null;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        // requestWindowFeature has to come before any content view is set, so it runs before
        // setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		/**获取资源管理*/
        mResources = getResources();

        //初始化LogUtils
        LogUtils.init(this);
        // The layout is set first so initViews can find views in it, and listeners are attached
        // only after the views exist.
        setContentLayout();
        initViews();
        setOnlistener();
    }

    /**
     * 初始化窗口属性
     */
    protected void InitWindow() {
        // onCreate never calls this; a subclass must call it before the content is set, because
        // requestWindowFeature fails after that.
        if (isWindowUI) {
            //去除状态栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * 设置布局
     */
    public abstract void setContentLayout();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 设置监听
     */
    public abstract void setOnlistener();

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

    /**
     * 跳转Activity
     */
    protected void start_Activity(Class<?> cls) {
        Intent intent = new Intent();
        // The application context is only the Intent's source context; the activity itself starts
        // it.
        intent.setClass(IQBApplication.getContext(), cls);
        startActivity(intent);
    }

}
