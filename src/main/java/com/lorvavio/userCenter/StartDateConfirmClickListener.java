/*
 * Confirm button of the start-date picker: builds a yyyy-MM-dd string from the year, month and day
 * wheels, writes it to the startdata field and closes the popup.
 */
package com.lorvavio.userCenter;

import android.view.View;

class StartDateConfirmClickListener implements View.OnClickListener {
    final InvestrecordTimeAct activity;

    StartDateConfirmClickListener(InvestrecordTimeAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        String time;
        // Each branch pads whichever of month and day is below 10 with a leading zero; e.g. year
        // item 0, month item 10 and day item 3 give 2014-11-04.
        if (this.activity.month.getCurrentItem() + 1 >= 10 && this.activity.day.getCurrentItem() + 1 >= 10) {
            time = new StringBuilder(String.valueOf(this.activity.year.getCurrentItem() + 2014)).append("-").append(this.activity.month.getCurrentItem() + 1).append("-").append(this.activity.day.getCurrentItem() + 1).toString();
            this.activity.startdata.setText(time);
        } else if (this.activity.day.getCurrentItem() + 1 < 10 && this.activity.month.getCurrentItem() + 1 >= 10) {
            time = new StringBuilder(String.valueOf(this.activity.year.getCurrentItem() + 2014)).append("-").append(this.activity.month.getCurrentItem() + 1).append("-0").append(this.activity.day.getCurrentItem() + 1).toString();
            this.activity.startdata.setText(time);
        } else if (this.activity.month.getCurrentItem() + 1 < 10 && this.activity.day.getCurrentItem() + 1 >= 10) {
            time = new StringBuilder(String.valueOf(this.activity.year.getCurrentItem() + 2014)).append("-0").append(this.activity.month.getCurrentItem() + 1).append("-").append(this.activity.day.getCurrentItem() + 1).toString();
            this.activity.startdata.setText(time);
        } else if (this.activity.month.getCurrentItem() + 1 < 10 && this.activity.day.getCurrentItem() + 1 <= 10) {
            time = new StringBuilder(String.valueOf(this.activity.year.getCurrentItem() + 2014)).append("-0").append(this.activity.month.getCurrentItem() + 1).append("-0").append(this.activity.day.getCurrentItem() + 1).toString();
            this.activity.startdata.setText(time);
        }
        // Closes the popup after every branch; menuWindow must still hold the open popup here, or
        // the call fails with a NullPointerException.
        this.activity.menuWindow.dismiss();
    }
}
