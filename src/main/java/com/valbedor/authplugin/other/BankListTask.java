/*
 * Loads the bank list for AppParams.appSysId and shows it in a SustainBankList screen.
 * onPreExecute shows a non-cancelable progress dialog, and doInBackground fetches authBank.jsp by
 * HTTP GET and returns the body or null. onPostExecute then either shows a 9901 timeout toast or
 * parses the XML, stores the list on the activity and binds a SimpleAdapter to its list view. The
 * dialog is dismissed in both outcomes.
 */
package com.valbedor.authplugin.other;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.valbedor.authplugin.activity.SustainBankList;
import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

import java.io.IOException;
import java.io.StringReader;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class BankListTask extends AsyncTask<Void, Void, String> {
    ProgressDialog progressDialog;
    final SustainBankList activity;

    public BankListTask(SustainBankList activity) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String xml = null;

        String checkUrl = AuthConfig.baseUrl + "/authBank.jsp?appSysId=" + AppParams.appSysId;

        HttpGet get = new HttpGet(checkUrl);
        HttpResponse response;
        try {
            HttpParams params = new BasicHttpParams();
            // Connect and read timeouts are both 30000 ms; a server that stays silent for 30 s
            // makes execute throw, which ends up as a null result.
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);

            HttpClient client = new DefaultHttpClient(params);
            response = client.execute(get);
            // Any status other than 200 leaves xml null, so onPostExecute reports it the same way
            // as a timeout.
            if (response.getStatusLine().getStatusCode() == 200) {
                xml = EntityUtils.toString(response.getEntity(), "UTF-8");
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (ParseException e) {

            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return xml;
    }

    @Override
    protected void onPostExecute(String xml) {
        if (xml == null || xml.equals("")) {

            progressDialog.dismiss();
            // The toast is skipped when the activity is already closing.
            if (!activity.isFinishing()) {
                AuthUtils.showErrorToast(activity, "9901", "网络连接超时", null);
            }

        } else {

            AuthXmlParser handler = new AuthXmlParser();
            // parse mode for the bank list
            handler.setParseMode(7);
            try {
                xml = xml.trim();
                handler.parse(new StringReader(xml));
                SustainBankList.setBankList(activity, handler.getBankList());
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure stores null rather than a partial list; the adapter below is
                // still built and attached.
                SustainBankList.setBankList(activity, null);
            }

            // The row layout is looked up by resource name; each from-key is mapped to the view id
            // at the same position in the to-id array.
            SimpleAdapter adapter = new SimpleAdapter(activity, SustainBankList.getBankData(activity),
                    AuthUtils.getResourceId(AuthUtils.context, "layout", "valbedor_bank_item"),
                    SustainBankList.getFromKeys(activity), SustainBankList.getToIds(activity));

            SustainBankList.getListView(activity).setAdapter(adapter);
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("正在获取银行列表,请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();

    }

}
