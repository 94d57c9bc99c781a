/*
 * Runs when the delete prompt is confirmed. It looks up the long-pressed message, asks
 * XiTongActivity to delete it by id, and then closes the dialog.
 */
package com.lorvavio.message.ui;

import android.content.DialogInterface;

import com.lorvavio.message.been.XiTongEntity;

import java.util.ArrayList;

/**
 * 删除确认对话框
 * 
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
	final XiTongItemLongClickListener longClickListener;
	private final ArrayList entities;
	private final int position;

	DeleteConfirmClickListener(
			XiTongItemLongClickListener longClickListener,
			ArrayList entities, int position) {
		this.longClickListener = longClickListener;
		this.entities = entities;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Row positions run one above entity indexes, so position 3 reads entities.get(2); that
		// same index is what deleteXiTongMessage receives.
		XiTongEntity xiTongEntity = (XiTongEntity) entities
				.get(position - 1);
		longClickListener.activity.deleteXiTongMessage(
				xiTongEntity.getId(), position - 1);
		dialog.dismiss();
	}
}
