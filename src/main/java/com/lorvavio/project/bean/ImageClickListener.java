/*
 * Click listener for one pager page. It keeps the page's view and position and passes both to the
 * outer adapter's listener.
 */
package com.lorvavio.project.bean;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final PicAndListviewAdapter.ViewPagerAdapter viewPagerAdapter;
    private final View container;
    private final int position;

    ImageClickListener(PicAndListviewAdapter.ViewPagerAdapter viewPagerAdapter, View container, int position) {
        this.viewPagerAdapter = viewPagerAdapter;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the stored container and position, not the clicked view v, to OnImageClick.
        viewPagerAdapter.adapter.listener.OnImageClick(container, position);
    }
}
