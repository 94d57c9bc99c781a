/*
 * Looks up the details of a card number and sends the user to the next step. The constructor
 * builds the CheckCardInfo request and posts it at once through AuthUtils.postXml. doInBackground
 * wraps that reply in a CardBinRequest, submits it, and polls the shared AppParams.responseXml
 * until one of three things happens: the request fills it, the request clears
 * AppParams.pendingRequest, or the retry limit runs out. onPostExecute passes the resulting
 * ValidationResult to showResult on the UI thread, which either shows an error or stores the card
 * kind and type in AppParams. onPreExecute creates the progress dialog and showResult dismisses
 * it, under the same condition.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.activity.DebitCardAuth;

import java.io.StringReader;

/**
 * Queries the card information of a card number and shows the result.
 */
public class CardBinQueryTask extends AsyncTask {
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Set by queryCardInfo from the same parse that yields the result, so it is filled whenever
     * showResult sees code "0000".
     */
    FeedbackBean parsedResponse;
    String requestXml="";
    /**
     * Stays empty if the post in the constructor throws, and it is then used as the body of the
     * second request.
     */
    String responseXml="";
    
    public CardBinQueryTask(Activity act, String pan) {
        super();
        activity = act;
        // Only the card number is escaped; the AppParams values are inserted as they are.
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"CheckCardInfo.Req\" version=\"" +
            AppParams.version + "\" pluginVersion=\"" + AppParams.pluginVersion+
            "\" terminalModel=\"" + AppParams.terminalModel +
            "\" terminalOs=\"" + AppParams.terminalOs +
            "\" pluginSerialNo=\"" + AppParams.pluginSerialNo + 
            "\" terminalPhysicalNo=\"" + AppParams.terminalPhysicalNo +
            "\"><appSysId>" + AppParams.appSysId + "</appSysId><pan>" + escapeXml(pan) + "</pan></CpPay>";
            
        AuthLog.debug("AsyncCardBin GetCardInfo------->" + requestXml);
        try {
            // The post runs inside the constructor, on whatever thread creates the task, before
            // execute is called.
            responseXml = AuthUtils.postXml(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // "&" must be replaced first, or the "&" in the "&lt;" produced for "a<b" would turn into
        // "&amp;lt;". A null number returns null, which the concatenation writes as the text
        // "null".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * The argument is not read. Returns null on a timeout, a cleared pending request or a parse
     * error. Returns an empty ValidationResult, with a null code, when the reply fails
     * AuthUtils.isResponseValid. Otherwise it returns the parser's result.
     */
    protected ValidationResult queryCardInfo(Integer[] prarm) {
        final CardBinRequest t = 
            AuthUtils.createRequest(AuthConfig.serverUrl + "/cpServer", responseXml);
        // The executor and pending request are stored globally so that CardBinRequest can clear
        // pendingRequest on failure and end this loop early.
        AppParams.executor = new TaskExecutor(activity);
        AppParams.pendingRequest = t;
        AppParams.executor.submit(t);
        final int waitPeriod = 300;
        int maxRetries = 0;
        // Polls every 300 ms. The count check allows 201 sleeps (maxRetries 0 through 200) and
        // breaks at 201, which is about 60.3 seconds in total.
        for (; AppParams.responseXml == null; ++maxRetries)
        {
            // CardBinRequest sets pendingRequest to null on an empty reply or a failed call, so
            // null here means the request ended without a reply.
            if (AppParams.pendingRequest == null)
            {
                AppParams.pendingRequest = null;
                return null;
            }
            if (maxRetries > 200)
            {
                break;
            }
            try
            {
                Thread.sleep(waitPeriod);
            }
            catch (InterruptedException interruptedException)
            {
                // An interrupt does not end the wait; polling goes on until a reply arrives, the
                // request is cleared or the retry limit is reached.
                interruptedException.printStackTrace();
            }
        }
        final ValidationResult res;
        if (AppParams.responseXml == null)
        {
            res = null;
        }
        else if ((AppParams.responseXml != null) && !AuthUtils.isResponseValid(AppParams.responseXml))
        {
            // Cleared so the rejected reply is not read again. The empty result then takes the
            // AuthConfig.errorCode or "9903" branch of showResult.
            AppParams.responseXml = null;
            res = new ValidationResult(new Marker());
        }
        else
        {
            final AuthXmlParser parser = new AuthXmlParser();
            try
            {
                parser.setDepth(6);
                AuthLog.debug("AsyncCardBin 结果------>" + AppParams.responseXml);
                parser.parse(new StringReader(AppParams.responseXml));
                parsedResponse = parser.getFeedback();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // A parse failure returns null, which showResult reports the same way as a
                // timeout, with code "9901".
                return null;
            }
            res = parser.getResult();
        }
        return res;
    }

    protected void showResult(ValidationResult result) {
	// Clearing the shared reply first keeps the next query's polling loop from picking up this
	// response.
	AppParams.responseXml = null;
	// This is the same condition under which onPreExecute created the dialog.
	if (!AuthUtils.isFullScreen && AppParams.showProgress) {
	    progressDialog.dismiss();
	}
	if (result == null) {
	    if (!activity.isFinishing()) {
		if (AuthUtils.isFullScreen)
		    AuthUtils.showDialog(activity, "9901", "网络链接超时", null);
		else
		    AuthUtils.showAlert(activity, "9901", "网络连接超时", null);
	    }
	} else if (result.getCode() != null && !result.getCode().equals("")) {
	    if (result.getCode().equals("0000")) {
		// On success the card kind is the feedback's IdNumber, and the type name is IdType plus a
		// suffix chosen by it. For example, "1" outside full screen appends the credit-card
		// suffix, and any other value besides "0" appends nothing.
		AppParams.cardKind = parsedResponse.getIdNumber();
		AuthLog.info("0000 ---> " + AppParams.cardKind);
		StringBuilder cardTypeName = new StringBuilder();
		cardTypeName.append(parsedResponse.getIdType());
		// In full-screen mode, any value other than "0" shows error "9906" but still stores the
		// type name and carries on.
		if (AuthUtils.isFullScreen) {
		    if ("0".equals(parsedResponse.getIdNumber()))
			cardTypeName.append(" 储蓄卡");
                    else 
                	AuthUtils.showDialog(activity, "9906", "不支持认证的银行卡类型", null);
		} else {
		    if ("0".equals(parsedResponse.getIdNumber()))
			cardTypeName.append("借记卡");
		    else if ("1".equals(parsedResponse.getIdNumber()))
			cardTypeName.append("贷记卡");
		}
		AppParams.cardType = cardTypeName.toString();
		// Outside full screen, a successful check always opens DebitCardAuth and finishes this
		// activity, whatever the card kind.
		if (!AuthUtils.isFullScreen) {
		    Intent intent = new Intent(activity, DebitCardAuth.class);
		    activity.startActivity(intent);
		    activity.finish();
		}
	    } else {
		if (AuthUtils.isFullScreen)
		    AuthUtils.showDialog(activity, result.getCode(), "银行卡校验失败，"
			    + result.getMessage(), null);
		else if (AppParams.showProgress)
		    AuthUtils.showPrompt(activity, result.getCode(), "银行卡校验失败，"
		            + result.getMessage(), null);
		else
		    AuthUtils.showAlert(activity, result.getCode(), "银行卡校验失败，"
		            + result.getMessage(), null);
	    }
	} else if (AuthConfig.errorCode != null && !AuthConfig.errorCode.equals("")) {
	    // Reached when the result has no code, such as the empty result for an invalid reply. Any
	    // error held in AuthConfig is shown; otherwise "9903" is shown.
	    if (!activity.isFinishing()) {
        	if (AuthUtils.isFullScreen)
        	    AuthUtils.showDialog(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
        	else if (AppParams.showProgress) 
        	    AuthUtils.showPrompt(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
        	else
        	    AuthUtils.showAlert(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
	    }
	} else {
	    if (!activity.isFinishing()) {
        	if (AuthUtils.isFullScreen)
        	    AuthUtils.showDialog(activity, "9903", "报文解析失败", null);
        	else
        	    AuthUtils.showAlert(activity, "9903", "报文解析失败", null);
	    }
	}
	// In full-screen mode any non-null result cancels DebitCardAuth.instance's dialog and rebuilds
	// its view, so that instance must already exist; the log line reads it too.
	if (result != null && AuthUtils.isFullScreen) {
                AuthLog.info("Utils.HTF_CUST ---> " + DebitCardAuth.instance.progressDialog + "---" + DebitCardAuth.instance);
                if (DebitCardAuth.instance.progressDialog != null) {
            	    AuthLog.info("dismiss ---> ");
            	    DebitCardAuth.instance.progressDialog.cancel();
	    	    DebitCardAuth.instance.initView();
		}
	}  
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The parameters are passed to queryCardInfo, which ignores them.
        return queryCardInfo((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ValidationResult)result);
    }

    @Override
    protected void onPreExecute() {
        if (!AuthUtils.isFullScreen && AppParams.showProgress) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在验证银行卡信息,请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
