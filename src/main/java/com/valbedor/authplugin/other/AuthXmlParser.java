package com.valbedor.authplugin.other;

import android.util.Xml;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a CpPay message: respCode/respDesc into the result, errorCode/errorMessage into AuthConfig,
 * and the fields of each message into AppParams (Init.Rsp, CheckCardInfo.Rsp, the host's
 * LunchPay.Req) or into the bank list (mode 7: <bank><bankName/><debit/><credit/></bank>, "1" =
 * supported).
 */
public class AuthXmlParser {
    private int mode;
    private ValidationResult result = new ValidationResult(new Marker());
    private FeedbackBean feedback = new FeedbackBean(new Marker());
    private List<Map<String, Object>> bankList = new ArrayList<Map<String, Object>>();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setParseMode(int mode) {
        this.mode = mode;
    }

    public void setDepth(int mode) {
        this.mode = mode;
    }

    public void setStage(int mode) {
        this.mode = mode;
    }

    public void parse(Reader reader) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        Map<String, Object> bank = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "respCode": result.setCode(parser.nextText()); break;
                case "respDesc": result.setMessage(parser.nextText()); break;
                case "errorCode": AuthConfig.errorCode = parser.nextText(); break;
                case "errorMessage": AuthConfig.errorMessage = parser.nextText(); break;
                // Init.Rsp
                case "configText": AppParams.configText = parser.nextText(); break;
                case "configSign": AppParams.configSign = parser.nextText(); break;
                case "sessionId": AppParams.sessionId = parser.nextText(); break;
                case "pluginSerialNo": AppParams.pluginSerialNo = parser.nextText(); break;
                case "pinKey": AppParams.pinKey = parser.nextText(); break;
                // CheckCardInfo.Rsp: bank name, card kind "0" debit / "1" credit, what to ask
                case "bankName":
                    if (mode == 7) {
                        bank.put("bankname", parser.nextText());
                    } else {
                        feedback.setIdType(parser.nextText());
                    }
                    break;
                case "cardType": feedback.setIdNumber(parser.nextText()); break;
                case "instCode": AppParams.instCode = parser.nextText(); break;
                case "authType": AppParams.authType = parser.nextText(); break;
                case "phoneFlag": AppParams.phoneFlag = parser.nextText(); break;
                case "smsFlag": AppParams.smsFlag = parser.nextText(); break;
                // LunchPay.Req
                case "appSysId": AppParams.appSysId = AppParams.merId = AppParams.merchantId = parser.nextText(); break;
                case "cardNo": AppParams.cardNo = parser.nextText(); break;
                case "cerType": AppParams.certType = AppParams.idType = parser.nextText(); break;
                case "cerNo": AppParams.certNo = AppParams.idNo = parser.nextText(); break;
                case "cerName": AppParams.usrName = AppParams.name = parser.nextText(); break;
                case "cardMobile": AppParams.cardPhone = AppParams.phone = parser.nextText(); break;
                case "sign": AppParams.sign = parser.nextText(); break;
                // bank list
                case "bank":
                    bank = new HashMap<String, Object>();
                    bankList.add(bank);
                    break;
                case "debit": bank.put("jie", icon(parser.nextText(), "valbedor_help_bank_list_icon1")); break;
                case "credit": bank.put("xin", icon(parser.nextText(), "valbedor_help_bank_list_icon2")); break;
            }
        }
    }

    private static int icon(String flag, String drawable) {
        return "1".equals(flag) ? AuthUtils.getResourceId(AuthUtils.context, "drawable", drawable) : 0;
    }

    public ValidationResult getResult() {
        return result;
    }

    public ValidationResult getValidationResult() {
        return result;
    }

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public List<Map<String, Object>> getBankList() {
        return bankList;
    }
}
