/*
 * Refreshes a project's funding progress from a successful reply. From the "data" object it
 * derives the remaining amount haixujine, its display string jineStr in units of 10000, and a
 * percentage for progressBar1. haixujine also reads activity.entity's borrow money, so entity must
 * be set before a reply arrives.
 */
package com.lorvavio.Touzi;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProjectProgressCallback implements ResultCallback<String> {
    final TouZiActivityNew activity;

    ProjectProgressCallback(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List <String> list) {
        boolean b = "0".equals(status.getError_code());
        try {
            if (b) {
                JSONObject jsonObject = new JSONObject(
                        list
                                .get(0))
                        .getJSONObject("data");
                // The value is discarded, but getString still throws JSONException when "id" is
                // absent, which skips every update below.
                jsonObject.getString("id");
                String progress = jsonObject.getString("progress");
                String borrow_money = jsonObject.getString("borrow_money");
                String left_money = jsonObject.getString("left_money");
                DecimalFormat df = new DecimalFormat("#.##");
                double temp = activity.getDouble("1.0") - activity.getDouble(progress.equals("") ? "0" : progress);
                // When getDouble reads plain numbers, progress "0.25" and entity borrow money
                // "200000" give (1 - 0.25) * 200000 = 150000, which "#.##" formats as "150000".
                // jineStr then becomes 150000 / 10000 + "万", giving "15.0万".
                activity.haixujine = df.format(temp * activity.getDouble(activity.entity.getBorrow_money().equals("") ? "0" : activity.entity.getBorrow_money()));
                activity.jineStr = activity.getDouble(activity.haixujine) / 10000 + "万";
                activity.wj_left_money.setText(activity.jineStr);
                double borrow_money2 = Double.parseDouble(borrow_money.equals("") ? "0" : borrow_money);
                double progress2 = Double.parseDouble(left_money.equals("") ? "0" : left_money);
                // With left_money 50000 of borrow_money 200000 this gives (1 - 0.25) * 100 = 75.
                // The int cast truncates, so 74.9 shows as 74, and an empty field counts as 0.
                int progress4 = (int) ((1 - progress2 / borrow_money2) * 100);
                activity.progressBar1.setProgress(progress4);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
