/*
 * Watches the amount field touzi_touzi_jine. onTextChanged clears input that starts with "." or
 * with "0" and another digit, or that is below 0.01. When the amount differs from the "money"
 * cached in activity.sp, it shows the _use views, hides the _unuse ones, empties
 * touzi_jianglijin_shiyong and resets "hongbaoId". afterTextChanged checks the login token, the
 * cap haixujine, the minimum invest_unit, the invest_add_unit step and the two balances, and only
 * a passing amount reaches activity.money and the cache. Both methods swallow every exception, so
 * unparsable text simply stops processing.
 */
package com.lorvavio.Touzi;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InvestAmountWatcher implements TextWatcher {
    final TouZiActivityNew activity;

    InvestAmountWatcher(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

        try {
            // Reads the field itself rather than s. Each setText here fires this watcher again
            // with the new text before the current call continues.
            if (activity.touzi_touzi_jine.getText().toString()
                    .indexOf(".") == 0) {
                activity.touzi_touzi_jine.setText("");
            }
            // Matches "0" followed by a digit at the start, so "05" or "007" are cleared while
            // "0.5" passes on. A lone "0" passes here but fails the 0.01 test below.
            if (activity.touzi_touzi_jine.getText().toString()
                    .indexOf("00") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("01") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("02") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("03") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("04") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("05") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("06") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("07") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("08") == 0
                    || activity.touzi_touzi_jine.getText().toString()
                            .indexOf("09") == 0) {
                activity.touzi_touzi_jine.setText("");

            } else {
                // Empty or non-numeric text makes parseDouble throw, which the catch at the end
                // absorbs, so nothing below runs for it.
                if (Double
                        .parseDouble(activity.touzi_touzi_jine.getText().toString()) < 0.01) {
                    activity.touzi_touzi_jine.setText("");

                }

                if (s.toString().equals("")) {
                    String money = activity.sp.getString("money", "0");
                    if (money.length() <= 2) {
                        activity.touzi_touzi_jine.setText(" ");
                    } else {
                        activity.touzi_touzi_jine.setText(money);
                    }
                } else {
                    // An amount equal to the cached "money" keeps the current view states and
                    // rewrites the same value. Only a different amount reaches the reset in the
                    // else branch.
                    if (activity.sp.getString("money", "0").equals(
                            s.toString())) {
                        activity.sp.edit()
                                .putString("money", "" + s).commit();
                    } else {
                        // 当用户修改投资金额，切投资金额数与缓存金额数不同时清空加息券使用和红包使用
                        activity.wj_jiaxijuan_use.setVisibility(View.VISIBLE);
                        activity.wj_hongbao_use.setVisibility(View.VISIBLE);
                        activity.wj_jiaxijuan_unuse.setVisibility(View.INVISIBLE);
                        activity.wj_hongbao_unuse.setVisibility(View.INVISIBLE);
                        activity.touzi_jianglijin_shiyong.setText("");
                        activity.wj_touzi_xuanze.setVisibility(View.INVISIBLE);
                        activity.sp.edit()
                                .putString("hongbaoId", "0")
                                .commit();
                        activity.sp.edit().putString("money", "" + s)
                                .commit();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        try {
            SharedPreferences settings = activity.getSharedPreferences(
                    "user", 0);
            String user_id = settings.getString("token", "");
            // A missing or empty token (logout writes "") marks the user as not logged in.
            if ("".equals(user_id)) {
                activity.touzi_touzi_jine.setError("请您先登录..");
            } else if (activity.getDouble(s.toString()) > activity
                    .getDouble(activity.haixujine)) {

                // An amount above haixujine is replaced by haixujine itself. That setText reruns
                // both callbacks with the capped text, which then goes through these checks.
                activity.touzi_touzi_jine.setText(activity.haixujine);
            } else if (!((activity.getDouble(s.toString()) - activity
                    .getDouble(activity.entity.getInvest_unit())) >= 0)) {

                activity.touzi_touzi_jine.setError("最低投资:"
                        + activity.entity.getInvest_unit() + "元");
            } else if ((activity.getDouble(s.toString()) - activity
                    .getDouble(activity.entity.getInvest_unit()))
                    % activity.getInt(activity.entity.getInvest_add_unit()) != 0) {
                // When getDouble and getInt read plain numbers, invest_unit 100 and
                // invest_add_unit 50 work like this: 250 leaves (250 - 100) % 50 = 0 and passes,
                // while 230 leaves 30 and gets this error.
                activity.touzi_touzi_jine.setError("追加最低："
                        + activity.entity.getInvest_add_unit()
                        + "的倍数");
            } else if (activity.getDouble(s.toString()) > activity
                    .getDouble(activity.touzi_zhanghu_yue.getText()
                            .toString().trim())
                    + activity.getDouble(activity.touzi_jianglijin_yue
                            .getText().toString().trim())) {
                // 超出可用余额与奖励金之和时不记录金额
            } else {

                // Only an amount that passed every earlier check reaches here. It is stored
                // through getInt, so activity.money and the cached "money" hold getInt's result
                // rather than the raw text.
                activity.money = activity.getInt(s.toString());
                activity.sp.edit().putString("money", "" + activity.money).commit();
            }

        } catch (Exception e) {
        }
    }
}
