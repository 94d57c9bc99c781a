/*
 * Feeds a ViewPager the pages held in FirstLogin's views list. Each page is the list entry itself:
 * it is added to the pager when instantiated and removed when destroyed, and the page count
 * follows the list size.
 */
package com.lorvavio.view.activitys;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class FirstLoginPagerAdapter extends PagerAdapter {
	final FirstLogin firstLogin;

	FirstLoginPagerAdapter(FirstLogin firstLogin) {
		this.firstLogin = firstLogin;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(firstLogin.views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(firstLogin.views.get(position));
		// The view itself is returned as the page key, so isViewFromObject can compare by
		// identity.
		return firstLogin.views.get(position);
	}

	@Override
	public int getCount() {
		return firstLogin.views.size();
	}
}
