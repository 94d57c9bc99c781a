/*
 * Moves the adapter's ViewPager forward one page per run, jumping back to page 0 without animation
 * once the last page is passed. It then reposts the adapter's viewpagerRunnable after TIME, so the
 * scrolling keeps going.
 */
package com.lorvavio.project.bean;

class AutoScrollRunnable implements Runnable {
    final PicAndListviewAdapter adapter;

    AutoScrollRunnable(PicAndListviewAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int currentItem = adapter.vp.getCurrentItem();
        // The page count comes from the first non-null array, checked in the order imageIDs,
        // imageBitmaps, imageDrawables.
        int totalCount = 0;
        if (adapter.imageIDs != null) {
            totalCount = adapter.imageIDs.length;
        } else if (adapter.imageBitmaps != null) {
            totalCount = adapter.imageBitmaps.length;
        } else {
            totalCount = adapter.imageDrawables.length;
        }
        int nextItem = currentItem + 1;
        // Example: with 3 pages and page 2 showing, nextItem is 3, which is at least 3, so the
        // pager goes back to page 0.
        if (nextItem >= totalCount) {
            // 执行跳转 到首页
            adapter.vp.setCurrentItem(0, false);
        } else {
            // 否则 滑到下一页
            adapter.vp.setCurrentItem(currentItem + 1, true);
        }

        adapter.vp.postDelayed(adapter.viewpagerRunnable, PicAndListviewAdapter.TIME);

    }

}
