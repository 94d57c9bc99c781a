/*
 * Handles the reply to a request made for UserCenterFragment and picks the next step from the
 * reply's error code. It appends the token given at construction where a URL needs it. A network
 * failure shows a toast and closes the shared progress dialog instead.
 */
package com.lorvavio.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.yinglian.ui.YingLianHuiShangSetPassWebViewActivity;
import com.lorvavio.yinglian.ui.YingLianTixianActivity;

import java.util.List;

class UserCenterYingLianResultCallback implements ResultCallback<String> {
    private final String token;
    final UserCenterFragment fragment;

    UserCenterYingLianResultCallback(UserCenterFragment userCenterFragment, String str) {
        this.fragment = userCenterFragment;
        this.token = str;
    }

    @Override // com.lorvavio.logon.engineimp.ResultCallback
    public void onError(VolleyError error) {
        Toast.makeText(this.fragment.activity, "当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
    }

    @Override // com.lorvavio.logon.engineimp.ResultCallback
    public void getResult(Status status, List<String> list) {
        // Codes are compared as strings: "9202" opens YingLianTixianActivity, "9203" opens the
        // password web view, and "9001" shows a toast; any other code does nothing, and the list
        // argument is never read.
        if (status.getError_code().equals("9202")) {
            Intent i3 = new Intent(this.fragment.activity, YingLianTixianActivity.class);
            this.fragment.startActivity(i3);
        } else if (status.getError_code().equals("9203")) {
            Intent i2 = new Intent(this.fragment.activity, YingLianHuiShangSetPassWebViewActivity.class);
            Bundle bundle2 = new Bundle();
            // The URL is YINGLIAN_SETPASS followed directly by the token, with no separator added
            // here.
            bundle2.putString("url", String.valueOf(ApiConstants.YINGLIAN_SETPASS) + this.token);
            i2.putExtras(bundle2);
            this.fragment.startActivity(i2);
        } else if (status.getError_code().equals("9001")) {
            Toast.makeText(this.fragment.activity, "查询失败。", Toast.LENGTH_SHORT).show();
        }
    }
}
