package com.lorvavio.view.activitys;

import android.support.v4.view.ViewPager;

/**
 * The guide pages need no reaction to paging; the buttons sit on the last page.
 */
class FirstLoginPageChangeListener implements ViewPager.OnPageChangeListener {
	final FirstLogin firstLogin;

	FirstLoginPageChangeListener(FirstLogin firstLogin) {
		this.firstLogin = firstLogin;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
