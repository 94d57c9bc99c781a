package com.lorvavio.userCenter;

import com.lorvavio.testdate.widget.OnWheelScrollListener;
import com.lorvavio.testdate.widget.WheelView;

class DatePickerWheelListener implements OnWheelScrollListener {
    final InvestrecordTimeAct this$0;

    DatePickerWheelListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Year index 0 is 2014 and month index 0 is January, so indexes 2 and 1 pass initDay(2016,
        // 2).
        this.this$0.initDay(this.this$0.year.getCurrentItem() + 2014, this.this$0.month.getCurrentItem() + 1);
    }
}
