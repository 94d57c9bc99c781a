/*
 * Wheel scroll listener that, once scrolling stops, asks InvestrecordTimeAct to rebuild its day
 * wheel for the selected year and month.
 */
package com.lorvavio.userCenter;

import com.lorvavio.testdate.widget.OnWheelScrollListener;
import com.lorvavio.testdate.widget.WheelView;

class DatePickerWheelListener implements OnWheelScrollListener {
    final InvestrecordTimeAct activity;

    DatePickerWheelListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheel items are 0-based, so year item 3 and month item 1 give initDay(2017, 2).
        this.activity.initDay(this.activity.year.getCurrentItem() + 2014, this.activity.month.getCurrentItem() + 1);
    }
}
