/*
 * Row click handler that starts ExerciseWebView from the adapter's context, passing the clicked
 * entity's url as the string extra named url; the entity is fixed when the handler is created.
 */
package com.lorvavio.message.been;

import android.content.Intent;
import android.view.View;

import com.lorvavio.message.ui.ExerciseWebView;

class ExerciseClickListener implements View.OnClickListener {
	private final ExerciseEntity entity;
	final ExerciseAdapter adapter;

	ExerciseClickListener(ExerciseAdapter adapter,ExerciseEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	public void onClick(View v) {
		Intent intent=new Intent(adapter.context,ExerciseWebView.class);
		intent.putExtra("url", entity.getUrl());
		adapter.context.startActivity(intent);
	}
}
