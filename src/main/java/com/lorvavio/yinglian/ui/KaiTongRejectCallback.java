/*
 * Result callback for the account-status check in YingLianKaiTongHuiShangDianziActivity. It always
 * closes the progress dialog first. On code 9213 it asks the user in a dialog whether to go on,
 * where confirm calls kaihu and cancel just dismisses. On 9212 it calls kaihu at once, while other
 * codes and network errors end with nothing shown.
 */
package com.lorvavio.yinglian.ui;

import android.app.AlertDialog;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class KaiTongRejectCallback implements ResultCallback<String>
{
	final YingLianKaiTongHuiShangDianziActivity activity;

	KaiTongRejectCallback(YingLianKaiTongHuiShangDianziActivity activity)
	{
		this.activity = activity;
	}

	public void onError(VolleyError error)
	{
		// 关闭进度对话框
		DialogUtils.closeProgressDialog();
	}

	public void getResult(Status status, List<String> searchString)
	{
		// 关闭进度对话框
		DialogUtils.closeProgressDialog();
		if (status.getError_code().equals("9213"))// 账户已开通
		{
			AlertDialog.Builder builder_true = new AlertDialog.Builder(activity);
			builder_true.setMessage(status.getError_message()).setTitle("提示");
			builder_true.setNegativeButton("取消", new DismissDialogClickListener(this));
			builder_true.setPositiveButton("确定", new KaiHuDialogClickListener(this));
			builder_true.create().show();
		} else if (status.getError_code().equals("9212"))// 账户未开通
		{
			activity.kaihu();
		}
	}
}
