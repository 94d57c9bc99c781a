/*
 * Handles the server reply on a product's funding progress for TouZiActivityWBQ. On error code "0"
 * it reads borrow_money and need_money, sets progressBar1 to the funded percentage and stores the
 * remaining amount in haixujine. It then shows that amount in units of 万 in wj_left_money and
 * calls toLogon(true). A network error only shows a toast.
 */
package com.lorvavio.Touzi;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshProgressCallback implements ResultCallback<String> {
    final TouZiActivityWBQ activity;


    RefreshProgressCallback(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        Toast.makeText(activity, "数据刷新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        if ("0".equals(status.getError_code())) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(0));
                jsonObject = jsonObject.getJSONObject("data");
                String borrow_money = jsonObject.getString("borrow_money");
                String need_money = jsonObject.getString("need_money");

                // Empty strings become "0" so that parseDouble does not throw on them.
                borrow_money = borrow_money.equals("") ? "0" : borrow_money;
                need_money = need_money.equals("") ? "0" : need_money;

                double one = Double.parseDouble(borrow_money);
                double two = Double.parseDouble(need_money);
                // For example, with borrow 100000 and need 25000, (1 - 0.25) * 100 gives 75, which
                // is truncated to an int percentage.
                int num = (int) ((1 - two / one) * 100);
                activity.progressBar1.setProgress(num);
                DecimalFormat df = new DecimalFormat("#.##");
                // (two / one) * borrow_money gives need_money back, formatted with at most two
                // decimals; for example, 25000 becomes "25000".
                activity.haixujine = df.format((two / one) * activity.getDouble(borrow_money));

                // 25000 / 10000 gives the text "2.5万".
                activity.jineStr = activity.getDouble(activity.haixujine)
                        / 10000 + "万";
                activity.wj_left_money.setText(activity.jineStr);
                activity.toLogon(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.closeProgressDialog();
        }
        // Reached on every path, including after a JSONException, so the progress dialog always
        // closes.
        DialogUtils.closeProgressDialog();
    }
}
