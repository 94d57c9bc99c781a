/*
 * Opens a confirmation dialog when a system message is long-pressed. The confirm button is wired
 * to DeleteConfirmClickListener with the shared list and the raw row position, and the cancel
 * button to CancelDialogClickListener.
 */
package com.lorvavio.message.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class XiTongItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final XiTongActivity activity;
	private final ArrayList entities;

	XiTongItemLongClickListener(XiTongActivity activity,ArrayList entities) {
		this.activity = activity;
		this.entities = entities;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
	new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("确认删除该消息？")
				.setPositiveButton("确定",
						new DeleteConfirmClickListener(this, entities, position))
				.setNegativeButton("取消",
						new CancelDialogClickListener(this)).create()
				.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
