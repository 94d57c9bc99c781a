/*
 * Handles the reply to an authorization request from the login screen. It reads sign, appSysId and
 * status. Status "0" builds a CpPay XML request embedding appSysId and sign, then starts the auth
 * plugin's Initialize activity with it as the "authXml" extra. Any other status toasts a prompt to
 * retry. A missing key throws JSONException, which is only printed.
 */
package com.lorvavio.logon.regest;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.valbedor.authplugin.activity.Initialize;

import org.json.JSONException;
import org.json.JSONObject;

class ValbeDorAuthListener  implements Response.Listener<JSONObject> {
    /**
     * Overwritten on every response and used only within onResponse.
     */
    private String sign;
    private String appSysId;
    private String status;
    private String xml;

    final NewLoginActivity activity;
    ValbeDorAuthListener(NewLoginActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            sign=response.getString("sign");
            appSysId=response.getString("appSysId");
            status=response.getString("status");
            // getString converts a numeric status to text, so both "0" and 0 in the reply match.
            if (status.equals("0")) {
                // Only appSysId and sign vary per reply. Every other element of the request is
                // fixed text.
                xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\">"
                        + "<env>TEST</env>"
                        + "<appSysId>"
                        + appSysId
                        + "</appSysId>"
                        + "<cardNo>6200000000000000000</cardNo>"
                        + "<cerType>01</cerType><cerNo>000000199001010000</cerNo>"
                        + "<cerName>张三</cerName>"
                        + "<cardMobile>13800000000</cardMobile>"
                        + "<sign>"
                        + sign
                        + "</sign>" +"</CpPay>";
                Intent intent = new Intent(activity, Initialize.class);
                // The plugin activity receives the whole request as one string under the "authXml"
                // key.
                intent.putExtra("authXml", xml);
                activity.startActivity(intent);
            }else{
                Toast.makeText(activity.getApplicationContext(), "请您重新操作", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
