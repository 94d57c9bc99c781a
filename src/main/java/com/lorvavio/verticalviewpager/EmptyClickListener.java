/*
 * Click listener whose handler does nothing, so a click on its view has no effect; it only holds
 * the pager.
 */
package com.lorvavio.verticalviewpager;

import android.view.View;

/**
 * Used internally.
 */
class EmptyClickListener implements View.OnClickListener {
	final VerticalViewPager pager;

	EmptyClickListener(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View view) {

	}
}
