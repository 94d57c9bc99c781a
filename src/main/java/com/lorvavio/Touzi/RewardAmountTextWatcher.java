/*
 * Validates an entered reward amount on TouZiActivityWBQ, reporting errors on
 * touzi_jianglijin_shiyong. While the text is non-empty, onTextChanged shows
 * touzi_jiangli_xianshi, turns the related labels black, switches the wj_jiaxijuan and wj_hongbao
 * pairs to their unuse views and resets hongbaoId to "0". Clearing the text switches the pairs
 * back. afterTextChanged then compares the amount with the reward balance and the investment
 * amount, sets canTouZi2, and sets the same pairs by whether the amount is positive. Both
 * callbacks swallow every exception.
 */
package com.lorvavio.Touzi;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RewardAmountTextWatcher implements TextWatcher {
    final TouZiActivityWBQ activity;

    RewardAmountTextWatcher(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Each pair's use and unuse views are toggled in opposite directions, so exactly one
            // of the two is visible.
            if (s.toString().equals("")) {
                activity.wj_jiaxijuan_unuse.setVisibility(View.INVISIBLE);
                activity.wj_jiaxijuan_use.setVisibility(View.VISIBLE);

                activity.wj_hongbao_unuse.setVisibility(View.INVISIBLE);
                activity.wj_hongbao_use.setVisibility(View.VISIBLE);

            }
            if (!s.toString().equals("")) {
                activity.touzi_jiangli_xianshi.setVisibility(View.VISIBLE);

                activity.touzi_jianglijin_yue.setTextColor(Color.BLACK);
                activity.TextView02.setTextColor(Color.BLACK);
                activity.touzi_jianglijin_quanyong.setTextColor(Color.BLACK);

                activity.wj_jiaxijuan_unuse.setVisibility(View.VISIBLE);
                activity.wj_jiaxijuan_use.setVisibility(View.INVISIBLE);

                activity.wj_hongbao_unuse.setVisibility(View.VISIBLE);
                activity.wj_hongbao_use.setVisibility(View.INVISIBLE);
                activity.sp.edit().putString("hongbaoId", "0").commit();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            double reward = activity.getDouble(s.toString());
            double yue = activity.getDouble(activity.touzi_jianglijin_yue
                    .getText().toString().trim());
            // For example, with a reward balance of 30.00, an entry of 50 gets this error and
            // canTouZi2 becomes false, while 20 passes.
            if (reward > yue) {
                activity.touzi_jianglijin_shiyong.setError("您的奖励金余额不足");
                activity.canTouZi2 = false;
            } else {
                // Set before the investment comparison, so an entry above the investment amount
                // shows an error while canTouZi2 stays true.
                activity.canTouZi2 = true;
                double touzi_jine = activity
                        .getDouble(activity.touzi_touzi_jine.getText()
                                .toString());
                if (reward > (touzi_jine)) {
                    activity.touzi_jianglijin_shiyong.setError("奖励金大于投资金额");
                } else {
                    // afterTextChanged runs after onTextChanged, so for an entry of "0" the use
                    // views set in the else branch replace the unuse views set there.
                    if (reward > 0) {
                        activity.wj_jiaxijuan_unuse
                                .setVisibility(View.VISIBLE);
                        activity.wj_jiaxijuan_use
                                .setVisibility(View.INVISIBLE);

                        activity.wj_hongbao_unuse
                                .setVisibility(View.VISIBLE);
                        activity.wj_hongbao_use
                                .setVisibility(View.INVISIBLE);
                    } else {
                        activity.wj_jiaxijuan_unuse
                                .setVisibility(View.INVISIBLE);
                        activity.wj_jiaxijuan_use.setVisibility(View.VISIBLE);

                        activity.wj_hongbao_unuse
                                .setVisibility(View.INVISIBLE);
                        activity.wj_hongbao_use.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (Exception e) {
        }
    }
}
