/*
 * Builds the "more" page: an account header, a version label, and entries for login, logout, the
 * support call, an update check, about and settings. Login state comes from the "isLogin" key of
 * the "logout" preferences and the user name from the "user" preferences. setUI switches the
 * header between its logged-out and logged-in views. It runs both when the view is built and on
 * every resume, so a login or logout finished in another activity shows on return. setListener
 * routes the clickable entries to onClick, which starts activities, asks the Umeng agent for an
 * update, or opens the call dialog from startCall.
 */
package com.lorvavio.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.framework.view.BaseFragment;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.more.LogoutAct;
import com.lorvavio.more.NewAboutActivity;
import com.lorvavio.more.NewSettingActivity;
import com.torsarex.aiqianbang.R;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Field;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout about_aiqianbang;
    private RelativeLayout about_rela_call;
    private ImageView exit;
    private RelativeLayout l5;
    private ImageView login;
    private ImageView login_head;
    private RelativeLayout setting;
    private TextView text_urser;
    private TextView textupdateShow;
    private ImageView unlogin_head;
    private ImageView userhead;
    /**
     * Number shown as the message of the call dialog built in startCall.
     */
    String phoneNumber = ApiConstants.PHONENUMBER;

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        // The header is refreshed before the superclass resume because the login state may have
        // changed while the login or logout screen was in front.
        setUI();
        super.onResume();
    }

    @Override // android.support.v4.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Clear the child fragment manager so a re-attached fragment does not reuse a stale one
        try {
            // The field is looked up on Fragment.class because getDeclaredField does not see
            // inherited fields; either reflection failure becomes an unchecked crash.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater, container);
    }

    private View initViews(LayoutInflater inflater, ViewGroup container) {
        SharedPreferences mSharedPreferences2 = IQBApplication.getContext().getSharedPreferences("logout", Context.MODE_PRIVATE);
        mSharedPreferences2.getString("isLogin", "0").equals("1");
        View view = inflater.inflate(R.layout.fragment_more_, container, false);
        this.unlogin_head = (ImageView) view.findViewById(R.id.unlogin_head);
        this.userhead = (ImageView) view.findViewById(R.id.userhead);
        this.login_head = (ImageView) view.findViewById(R.id.login_head);
        this.login = (ImageView) view.findViewById(R.id.login);
        this.exit = (ImageView) view.findViewById(R.id.exit);
        this.text_urser = (TextView) view.findViewById(R.id.text_urser);
        this.textupdateShow = (TextView) view.findViewById(R.id.textupdateShow);
        this.about_rela_call = (RelativeLayout) view.findViewById(R.id.about_rela_call);
        this.l5 = (RelativeLayout) view.findViewById(R.id.l5);
        this.about_aiqianbang = (RelativeLayout) view.findViewById(R.id.about_aiqianbang);
        this.setting = (RelativeLayout) view.findViewById(R.id.setting);
        // The version label comes from the installed package info; on NameNotFoundException the
        // stack trace is printed and the label keeps its layout text.
        PackageManager packageManager = IQBApplication.getContext().getPackageManager();
        try {
            String versionName = packageManager.getPackageInfo(IQBApplication.getContext().getPackageName(), 0).versionName;
            this.textupdateShow.setText("(当前版本号：" + versionName + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // setUI uses every header view found above, so it must come after the findViewById calls.
        setUI();
        setListener();
        return view;
    }

    private void setUI() {
        SharedPreferences mSharedPreferences = IQBApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences mSharedPreferences2 = IQBApplication.getContext().getSharedPreferences("logout", Context.MODE_PRIVATE);
        // Only "0" means logged out, and a missing key defaults to "0"; any other stored value,
        // such as "1", takes the logged-in branch below.
        if (mSharedPreferences2.getString("isLogin", "0").equals("0")) {
            this.userhead.setVisibility(View.GONE);
            this.unlogin_head.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, hides the name label but keeps its space in the layout.
            this.text_urser.setVisibility(View.INVISIBLE);
            this.login_head.setVisibility(View.GONE);
            this.login.setVisibility(View.VISIBLE);
            this.exit.setVisibility(View.GONE);
            // Returning here leaves the logged-in views in the hidden state set above.
            return;
        }
        this.login.setVisibility(View.GONE);
        this.unlogin_head.setVisibility(View.GONE);
        // A missing user name shows as an empty label.
        String user_name = mSharedPreferences.getString("user_name", "");
        this.text_urser.setVisibility(View.VISIBLE);
        this.text_urser.setText(user_name);
        this.userhead.setVisibility(View.VISIBLE);
        this.login_head.setVisibility(View.VISIBLE);
        this.exit.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        // Every view registered here must already be bound by initViews; unlogin_head and login
        // both lead to the same login screen in onClick.
        this.about_rela_call.setOnClickListener(this);
        this.l5.setOnClickListener(this);
        this.about_aiqianbang.setOnClickListener(this);
        this.setting.setOnClickListener(this);
        this.login.setOnClickListener(this);
        this.exit.setOnClickListener(this);
        this.unlogin_head.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Ids not listed below fall to default and the click is ignored.
        switch (v.getId()) {
            case R.id.unlogin_head:
                start_Activity(NewLoginAndRegestActivity.class);
                return;
            case R.id.login:
                start_Activity(NewLoginAndRegestActivity.class);
                return;
            case R.id.exit:
                start_Activity(LogoutAct.class);
                return;
            case R.id.about_rela_call:
                startCall();
                return;
            case R.id.l5:
                // With the automatic popup off, the check's result goes to MoreUpdateListener
                // instead of the agent's own dialog; the listener must be set before update starts
                // the check.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
                UmengUpdateAgent.update(getActivity());
                return;
            case R.id.about_aiqianbang:
                start_Activity(NewAboutActivity.class);
                return;
            case R.id.setting:
                start_Activity(NewSettingActivity.class);
                return;
            default:
                return;
        }
    }

    /**
     * Asks for confirmation before calling. The message is the phone number, the negative button
     * uses FragmentDismissClickListener and the positive one uses CallConfirmClickListener, and
     * both are given this fragment.
     */
    public void startCall() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(this.phoneNumber).setTitle("欢迎拨打客服热线!");
        dialog.setNegativeButton("取消", new FragmentDismissClickListener(this));
        dialog.setPositiveButton("确定", new CallConfirmClickListener(this));
        dialog.create().show();
    }
}
