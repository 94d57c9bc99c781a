/*
 * Handles the signing response for a card-authorisation launch. It reads sign, appSysId and status
 * from the JSON, and when status is "0" it builds a CpPay request XML from those values plus the
 * card and identity fields given at construction. That XML is then handed to the Initialize
 * activity as the "authXml" extra. Any other status shows a retry toast instead.
 */
package com.lorvavio.yinglian.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.valbedor.authplugin.activity.Initialize;
import com.lorvavio.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthXmlResponseListener implements Response.Listener<JSONObject>
{
	final YingLianCongziActivity activity;
	private String sign;// 签名
	private String appSysId;// 应用系统编号
	private String status; // 签约状态
	private final String cerMobile;// 手机号方式
	private final String cardNo;// 卡号
	private final String cerType;// 身份类型
	private final String cerNo;// 身份证号
	private final String cerName;// 姓名
	private final String cardMobile;// 预留手机号
	private String xml;

	AuthXmlResponseListener(YingLianCongziActivity activity, String cerMobile, String cardNo, String cerType, String cerNo, String cerName, String cardMobile)
	{
		this.activity = activity;
		this.cerMobile = cerMobile;
		this.cardNo = cardNo;
		this.cerType = cerType;
		this.cerNo = cerNo;
		this.cerName = cerName;
		this.cardMobile = cardMobile;
	}

	public void onResponse(JSONObject arg0)
	{
		// 关闭进度对话框
		DialogUtils.closeProgressDialog();
		try
		{
			sign = arg0.getString("sign");
			appSysId = arg0.getString("appSysId");
			status = arg0.getString("status");
			if (status.equals("0"))
			{
				// Only the value "1" adds the cardMobile element; any other value omits it, and
				// the two documents otherwise match element for element.
				if (cerMobile.equals("1"))
				{
					xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\"><env>PRODUCT</env><appSysId>"
							+ appSysId
							+ "</appSysId><cardNo>"
							+ cardNo
							+ "</cardNo><cerType>"
							+ cerType
							+ "</cerType><cerNo>"
							+ cerNo
							+ "</cerNo><cerName>"
							+ cerName
							+ "</cerName><cardMobile>"
							+ cardMobile + "</cardMobile><sign>" + sign + "</sign></CpPay>";
				} else
				{
					xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\"><env>PRODUCT</env><appSysId>"
							+ appSysId
							+ "</appSysId><cardNo>"
							+ cardNo
							+ "</cardNo><cerType>"
							+ cerType
							+ "</cerType><cerNo>"
							+ cerNo
							+ "</cerNo><cerName>"
							+ cerName
							+ "</cerName><sign>"
							+ sign
							+ "</sign></CpPay>";
				}
				Intent intent = new Intent(activity, Initialize.class);
				intent.putExtra("authXml", xml);
				activity.startActivity(intent);
			} else
			{
				Toast.makeText(activity.getApplicationContext(), "请您重新操作", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
