/*
 * Handles the reply to the card-info request started by CupInfoLoader. Both outcomes first close
 * the shared progress dialog from DialogUtils. On error code "0" it parses the first response
 * string as JSON, reads thirteen string fields from its "data" object and saves them to the
 * "cup_data" preferences. A network error shows a toast instead.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CupInfoCallback implements ResultCallback<String> {
    private final Context context;

    CupInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(context, "网络出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List<String> data) {
        DialogUtils.closeProgressDialog();
        // Any non-zero error code only closes the dialog; nothing is stored and nothing is shown.
        if (status.getError_code().equals("0")) {
            try {
                // Every field is read before the editor is opened. A missing key therefore throws
                // JSONException before anything is written, and the previously stored values stay
                // as they were.
                JSONObject jsonObject = new JSONObject(data.get(0));
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                String cardNo = jsonObject2.getString("cardNo");
                String merId = jsonObject2.getString("merId");
                String cerNo = jsonObject2.getString("cerNo");
                String cardMobile = jsonObject2.getString("cardMobile");
                String cerType = jsonObject2.getString("cerType");
                String cerName = jsonObject2.getString("cerName");
                // This value is read as "cermobile" but stored under "cerMobile"; readers of
                // cup_data must use the stored spelling.
                String cermobile = jsonObject2.getString("cermobile");

                String bin_name = jsonObject2.getString("bin_name");
                String inst_code = jsonObject2.getString("inst_code");
                String inst_name = jsonObject2.getString("inst_name");
                String day_limit = jsonObject2.getString("day_limit");
                String single_limit = jsonObject2.getString("single_limit");
                String sample = jsonObject2.getString("sample");

                SharedPreferences cup_data = context.getSharedPreferences("cup_data",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = cup_data.edit();
                editor.putString("cardNo", cardNo);
                editor.putString("merId", merId);
                editor.putString("cerNo", cerNo);
                editor.putString("cardMobile", cardMobile);
                editor.putString("cerType", cerType);
                editor.putString("cerName", cerName);
                editor.putString("cerMobile", cermobile);

                editor.putString("bin_name", bin_name);
                editor.putString("inst_code", inst_code);
                editor.putString("inst_name", inst_name);
                editor.putString("day_limit", day_limit);
                editor.putString("single_limit", single_limit);
                editor.putString("sample", sample);
                // commit writes synchronously, so the values are persisted before this callback
                // returns.
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
