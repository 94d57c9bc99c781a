/*
 * Turns the result of an update check into UI on the fragment's activity: status 0 opens
 * UmengUpdateAgent's update dialog, 1 shows a no-update notice and 3 a timeout notice whose two
 * buttons only dismiss it; any other status shows nothing.
 */
package com.lorvavio.view.fragment;

import android.app.AlertDialog;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreUpdateListener implements UmengUpdateListener {
	final MoreFragment moreFragment;

	MoreUpdateListener(MoreFragment fragment) {
		moreFragment = fragment;
	}

	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// A detached fragment has no activity to build dialogs on, so the result is dropped.
		if (moreFragment.getActivity() == null) {
			return;
		}
		switch (updateStatus) {
		case 0:// 有新版本
			UmengUpdateAgent.showUpdateDialog(moreFragment.getActivity(), updateInfo);
			break;
		case 1:// 无新版本
			AlertDialog.Builder dialog = new AlertDialog.Builder(moreFragment.getActivity());
			dialog.setMessage("版本暂时没有更新!").setTitle("关于版本");
			dialog.setPositiveButton("", new NoOpDialogClickListener(this));
			

			dialog.create().show();
			break;
		case 3:// 请求超时
			AlertDialog.Builder build = new AlertDialog.Builder(moreFragment.getActivity());
			build.setMessage("请求网络超时!").setTitle("关于版本");
			build.setNegativeButton("取消", new CancelDismissClickListener(this));
			build.setPositiveButton("确定", new ConfirmDismissClickListener(this));
			
			build.create().show();
			break;
		}

	}

}
