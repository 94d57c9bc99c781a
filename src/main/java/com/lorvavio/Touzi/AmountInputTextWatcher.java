/*
 * Checks the investment amount typed into touzi_touzi_jine on TouZiActivityWBQ and keeps the
 * "money" preference in step with it. onTextChanged clears entries that start with a dot, that
 * start with a zero followed by a digit, or that parse below 0.01. When the text differs from the
 * stored money, it also shows wj_jiaxijuan_use and wj_hongbao_use again and resets hongbaoId to
 * "0". afterTextChanged then tests login, the entity's minimum and step units, the remaining
 * amount haixujine and the combined balances, and sets activity.canTouZi true only if every test
 * passes. Both callbacks swallow all exceptions, so a parse failure just ends that callback.
 */
package com.lorvavio.Touzi;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AmountInputTextWatcher implements TextWatcher {
    final TouZiActivityWBQ activity;

    AmountInputTextWatcher(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Setting the text from inside the watcher re-enters it with an empty string, so an
            // entry such as ".5" is wiped rather than completed.
            if (activity.touzi_touzi_jine.getText().toString().indexOf(".") == 0) {
                activity.touzi_touzi_jine.setText("");
            }
            // Catches a zero followed by any digit, such as "05" or "00". An entry of "0.5" passes
            // on to the numeric check, and a lone "0" is cleared there instead.
            if (activity.touzi_touzi_jine.getText().toString().indexOf("00") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("01") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("02") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("03") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("04") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("05") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("06") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("07") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("08") == 0
                    || activity.touzi_touzi_jine.getText().toString().indexOf("09") == 0) {
                activity.touzi_touzi_jine.setText("");
            } else {
                // Parses the field rather than s. An empty field throws NumberFormatException
                // here, which the catch swallows, so nothing below runs for an empty entry.
                double d = Double.parseDouble(activity.touzi_touzi_jine
                        .getText().toString());
                // Amounts under one cent, such as "0" or "0.004", are cleared.
                if (d < 0.01) {
                    activity.touzi_touzi_jine.setText("");
                }

                if (s.toString().equals("")) {
                    activity
                            .getSharedPreferences("ids", Context.MODE_PRIVATE)
                            .getString("money", " ");

                    activity.touzi_touzi_jine.setText(0);
                } else {
                    // If the stored money already equals the new text, only the value is
                    // rewritten. Any change also re-shows the use views and resets hongbaoId.
                    if (activity.sp.getString("money", "0").equals(
                            s.toString())) {
                        activity.sp.edit()
                                .putString(
                                        "money",
                                        s
                                                + "").commit();

                    } else {
                        activity.wj_jiaxijuan_use.setVisibility(View.VISIBLE);
                        activity.wj_hongbao_use.setVisibility(View.VISIBLE);
                        activity.sp.edit().putString("hongbaoId", "0").commit();
                        activity.sp.edit()
                                .putString(
                                        "money",
                                        s
                                                + "").commit();
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if ("".equals(activity.getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getString("token", ""))) {
                activity.touzi_touzi_jine.setError("请您先登录..");
                activity.canTouZi = false;
            } else {
                double availableAmount = activity.getDouble(s.toString());
                double mininumAmount = activity.getDouble(activity.entity.getInvest_unit());
                // d is how far the entry exceeds invest_unit. With unit 100 and step 50, 250 gives
                // d 150 and 150 % 50 is 0, so it passes, while 230 gives 130 and is rejected.
                double d = availableAmount - mininumAmount;
                if (d >= 0) {
                    // If the step reads as 0, d % 0 is NaN, which never equals 0, so every amount
                    // gets this error.
                    if (d % activity.getInt(activity.entity.getInvest_add_unit()) != 0) {
                        activity.touzi_touzi_jine.setError("追加最低：" + activity.entity.getInvest_add_unit() + "的倍数");
                        activity.canTouZi = false;
                    } else {
                        double haixujine = activity.getDouble(s.toString());
                        double needInput = activity.getDouble(activity.haixujine);
                        // haixujine is the remaining amount written by RefreshProgressCallback,
                        // and an entry above it is refused.
                        if (haixujine > needInput) {
                            activity.touzi_touzi_jine.setError("金额大于还需投资");
                            activity.canTouZi = false;
                        } else {
                            // 账户余额+奖励金余额
                            double allMoney = activity
                                    .getDouble(activity.touzi_zhanghu_yue.getText()
                                            .toString().trim())
                                    + activity.getDouble(activity.touzi_jianglijin_yue.getText()
                                    .toString().trim());
                            double inputMoney = activity.getDouble(s.toString());
                            // An entry above the account balance plus the reward balance disables
                            // investing without setting an error on the field.
                            if (inputMoney > allMoney) {
                                activity.canTouZi = false;

                            } else {
                                // The accepted entry goes through getInt before it is stored as
                                // "money", so the saved value is its int form.
                                activity.money = activity.getInt(s.toString());
                                activity.sp.edit()
                                        .putString(
                                                "money",
                                                activity.money
                                                        + "").commit();

                                activity.canTouZi = true;// 是否可以点击投资
                            }
                        }
                    }
                } else {
                    activity.touzi_touzi_jine.setError("最低投资:" + activity.entity.getInvest_unit() + "元");
                    activity.canTouZi = false;
                }
            }
        } catch (Exception e) {
        }
    }
}
