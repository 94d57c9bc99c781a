/*
 * Gets ViewPager page-change callbacks for the adapter and updates the dot indicators when a page
 * is selected. It passes each of the three callbacks to the adapter's listener with the same
 * arguments.
 */
package com.lorvavio.project.bean;

import android.support.v4.view.ViewPager;

import com.torsarex.aiqianbang.R;

/**
 * viewPager页面变化转发类
 * 
 */
class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    final PicAndListviewAdapter adapter;

    PageChangeForwarder(PicAndListviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset to normal before the selected one is marked, so only one dot shows as
        // focused; position must be less than dots.length.
        for (int i = 0; i < adapter.dots.length; i++) {
            adapter.dots[i].setBackgroundResource(R.drawable.dot_normal);
        }

        adapter.dots[position].setBackgroundResource(R.drawable.dot_focused);
        // When exactly ten drawables are set, the dot container's child views are removed after
        // the dots are updated.
        if (adapter.imageDrawables.length == 10) {
            adapter.project_dot_line.removeAllViews();
        }
        adapter.listener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        adapter.listener.onPageScrolled(arg0, arg1, arg2);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        adapter.listener.onPageScrollStateChanged(arg0);
    }

}
