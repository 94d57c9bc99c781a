package com.lorvavio.userCenter;

import android.view.View;

/**
 * Writes the picked start date as yyyy-MM-dd into startdata, then closes the popup.
 */
class StartDateConfirmClickListener implements View.OnClickListener {
    final InvestrecordTimeAct this$0;

    StartDateConfirmClickListener(InvestrecordTimeAct act) {
        this.this$0 = act;
    }

    @Override
    public void onClick(View view) {
        String time;
        // A month or day under 10 gets a leading "0", and the four branches cover every
        // combination. For example, indexes 3, 0 and 4 give "2017-01-05".
        if (this.this$0.month.getCurrentItem() + 1 >= 10 && this.this$0.day.getCurrentItem() + 1 >= 10) {
            time = new StringBuilder(String.valueOf(this.this$0.year.getCurrentItem() + 2014)).append("-").append(this.this$0.month.getCurrentItem() + 1).append("-").append(this.this$0.day.getCurrentItem() + 1).toString();
            this.this$0.startdata.setText(time);
        } else if (this.this$0.day.getCurrentItem() + 1 < 10 && this.this$0.month.getCurrentItem() + 1 >= 10) {
            time = new StringBuilder(String.valueOf(this.this$0.year.getCurrentItem() + 2014)).append("-").append(this.this$0.month.getCurrentItem() + 1).append("-0").append(this.this$0.day.getCurrentItem() + 1).toString();
            this.this$0.startdata.setText(time);
        } else if (this.this$0.month.getCurrentItem() + 1 < 10 && this.this$0.day.getCurrentItem() + 1 >= 10) {
            time = new StringBuilder(String.valueOf(this.this$0.year.getCurrentItem() + 2014)).append("-0").append(this.this$0.month.getCurrentItem() + 1).append("-").append(this.this$0.day.getCurrentItem() + 1).toString();
            this.this$0.startdata.setText(time);
        } else if (this.this$0.month.getCurrentItem() + 1 < 10 && this.this$0.day.getCurrentItem() + 1 <= 10) {
            time = new StringBuilder(String.valueOf(this.this$0.year.getCurrentItem() + 2014)).append("-0").append(this.this$0.month.getCurrentItem() + 1).append("-0").append(this.this$0.day.getCurrentItem() + 1).toString();
            this.this$0.startdata.setText(time);
        }
        // Closes the popup whichever branch set the text.
        this.this$0.menuWindow.dismiss();
    }
}
