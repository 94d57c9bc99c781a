/*
 * Result callback for a request from YingLianKaiTongHuiShangDianziActivity that always closes the
 * progress dialog first. On 9204 it shows the server message with both buttons leading to
 * TabsActivity. On 9205 it shows the message with cancel dismissing and confirm leading to
 * TabsActivity. Other codes show nothing, and a network error shows a retry toast.
 */
package com.lorvavio.yinglian.ui;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class ShangDianziResultCallback implements ResultCallback<String>
{
	final YingLianKaiTongHuiShangDianziActivity activity;

	ShangDianziResultCallback(YingLianKaiTongHuiShangDianziActivity activity)
	{
		this.activity = activity;
	}

	public void onError(VolleyError error)
	{
		// 关闭进度对话框
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	public void getResult(Status status, List<String> searchString)
	{
		// 关闭进度对话框
		DialogUtils.closeProgressDialog();
		// On 9204 either choice leaves this screen, so the user cannot stay on it after this code.
		if (status.getError_code().equals("9204"))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(status.getError_message()).setTitle("提示");
			builder.setNegativeButton("取消", new TabsDialogClickListener(this));
			builder.setPositiveButton("确定", new TabsDialogClickListener2(this));
			builder.create().show();
		} else if (status.getError_code().equals("9205"))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(status.getError_message()).setTitle("提示");
			builder.setNegativeButton("取消", new DismissDialogClickListener2(this));
			builder.setPositiveButton("确定", new TabsFinishDialogClickListener(this));
			builder.create().show();
		}
	}
}
