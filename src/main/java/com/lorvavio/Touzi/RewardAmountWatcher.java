/*
 * Watches the touzi_jianglijin_shiyong field. onTextChanged clears input that starts with "." or
 * with "0" and another digit. Other non-empty text except "0" shows wj_touzi_xuanze and
 * touzi_jiangli_xianshi, greys three views, shows the _unuse member of the wj_jiaxijuan and
 * wj_hongbao pairs and resets "hongbaoId"; "" or "0" restores the _use members instead.
 * afterTextChanged caps the amount at touzi_jianglijin_yue and flags it when it exceeds
 * touzi_touzi_jine; otherwise it updates the summary text and resets "hongbaomoney". Both methods
 * swallow every exception.
 */
package com.lorvavio.Touzi;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RewardAmountWatcher implements TextWatcher {
    final TouZiActivityNew activity;

    RewardAmountWatcher(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // These checks read the field, not s. A setText here reruns this watcher with the new
            // text before the current call returns.
            if (activity.touzi_jianglijin_shiyong.getText().toString().indexOf(".") == 0) {
                activity.touzi_jianglijin_shiyong.setText("");
            } else if (activity.touzi_jianglijin_shiyong.getText().toString().indexOf("00") == 0 || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("01") == 0
                    || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("02") == 0 || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("03") == 0
                    || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("04") == 0 || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("05") == 0
                    || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("06") == 0 || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("07") == 0
                    || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("08") == 0 || activity.touzi_jianglijin_shiyong.getText().toString().indexOf("09") == 0) {
                activity.touzi_jianglijin_shiyong.setText("");
            } else if (!s.toString().equals("") && !s.toString().equals("0")) {
                if (!s.toString().equals("")) {
                    activity.wj_touzi_xuanze.setVisibility(View.VISIBLE);
                    activity.touzi_jiangli_xianshi.setVisibility(View.VISIBLE);
                    activity.touzi_jianglijin_yue.setTextColor(Color.GRAY);
                    activity.TextView02.setTextColor(Color.GRAY);
                    activity.touzi_jianglijin_quanyong.setTextColor(Color.GRAY);
                    activity.wj_jiaxijuan_unuse.setVisibility(View.VISIBLE);
                    activity.wj_jiaxijuan_use.setVisibility(View.INVISIBLE);

                    activity.wj_hongbao_unuse.setVisibility(View.VISIBLE);
                    activity.wj_hongbao_use.setVisibility(View.INVISIBLE);
                    activity.sp.edit().putString("hongbaoId", "0").commit();

                    activity.wj_touzi_xuanze.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached for "" and "0". The nested call triggered by clearing the field above
                // also lands here, so the _use views come back.
                activity.wj_touzi_xuanze.setVisibility(View.INVISIBLE);
                activity.wj_jiaxijuan_unuse.setVisibility(View.INVISIBLE);
                activity.wj_jiaxijuan_use.setVisibility(View.VISIBLE);

                activity.wj_hongbao_unuse.setVisibility(View.INVISIBLE);
                activity.wj_hongbao_use.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The cap is checked before the comparison with the investment amount. A capped value
            // is therefore judged in the rerun that its setText triggers.
            if (activity.getDouble(s.toString()) > activity.getDouble(activity.touzi_jianglijin_yue.getText().toString().trim())) {
                activity.touzi_jianglijin_shiyong.setText(activity.touzi_jianglijin_yue.getText().toString().trim());
                activity.wj_touzi_xuanze.setText("您使用了奖励金：" + activity.touzi_jianglijin_yue.getText().toString().trim() + "元");
            } else if (activity.getDouble(s.toString()) > activity.getDouble(activity.touzi_touzi_jine.getText().toString())) {
                // Only an error is set here; the text and the view states from onTextChanged stay
                // as they are.
                activity.touzi_jianglijin_shiyong.setError("奖励金大于投资金额");
            } else if (activity.getDouble(s.toString()) > 0) {

                activity.wj_touzi_xuanze.setVisibility(View.VISIBLE);
                activity.wj_touzi_xuanze.setText("您使用了奖励金：" + s.toString() + "元");
                activity.wj_jiaxijuan_unuse.setVisibility(View.VISIBLE);
                activity.wj_jiaxijuan_use.setVisibility(View.INVISIBLE);

                activity.wj_hongbao_unuse.setVisibility(View.VISIBLE);
                activity.wj_hongbao_use.setVisibility(View.INVISIBLE);
                // This resets "hongbaomoney", while onTextChanged resets "hongbaoId"; both are set
                // to "0".
                activity.sp.edit().putString("hongbaomoney", "0").commit();
            } else {
                // Zero or negative parsed amounts land here and restore the _use views, matching
                // the "" and "0" case of onTextChanged.
                activity.wj_touzi_xuanze.setVisibility(View.INVISIBLE);
                activity.wj_jiaxijuan_unuse.setVisibility(View.INVISIBLE);
                activity.wj_jiaxijuan_use.setVisibility(View.VISIBLE);

                activity.wj_hongbao_unuse.setVisibility(View.INVISIBLE);
                activity.wj_hongbao_use.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
