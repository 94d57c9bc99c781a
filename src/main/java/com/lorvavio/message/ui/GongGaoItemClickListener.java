/*
 * Opens the tapped announcement's url in OpenUrlAct, passing it as the "url" extra. Row positions
 * run one above entity indexes, so row 1 opens entities.get(0).
 */
package com.lorvavio.message.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvavio.web.ui.OpenUrlAct;

class GongGaoItemClickListener implements AdapterView.OnItemClickListener {
	final GongGaoActivity activity1;

	GongGaoItemClickListener(GongGaoActivity activity) {
		this.activity1 = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String url = activity1.entities.get(position - 1).getUrl();
		Intent intent = new Intent(activity1, OpenUrlAct.class);
		intent.putExtra("url", url);
		activity1.startActivity(intent);
	}

}
