/*
 * Stand-in of the platform's account calls behind the user centre: the card info of the depository account
 * (CupInfoLoader), whether its payment password is set, and two web pages the user centre opens in OpenUrlAct2: the
 * payment gateway's (汇付) registration page on the platform's host and the balance-transfer page on
 * www.lending-platform.example. A page closes itself through the app's window.android.clickOnAndroid().
 */
package standin;

import org.json.JSONObject;

import standin.Platform.Account;
import standin.StandIn.Call;

final class AccountApi {
	/** The platform's merchant number at the depository, and the limits it gives a bound card (yuan). */
	static final String MER_ID = "898310048160001";
	static final String SINGLE_LIMIT = "50000", DAY_LIMIT = "200000";

	static void register() {
		StandIn.route("/cup/user/info", AccountApi::cupInfo);
		StandIn.route("/cup/user/issetpass", AccountApi::isSetPass);
		StandIn.route("/inner/paymentgateway/user/register", AccountApi::gatewayPage);
		StandIn.route("www.lending-platform.example/cup/user/trans", AccountApi::transferPage);
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/** The depository account and its card; 9001 until the account is opened (the card fields stay "" until bound). */
	private static JSONObject cupInfo(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		if (a.realName == null) {
			return StandIn.reply("9001", "未开通存管账户", null);
		}
		String card = text(a.cardNo);
		boolean bound = !card.isEmpty();
		return StandIn.ok(new JSONObject().put("cardNo", card).put("merId", MER_ID).put("cerType", "01")
				.put("cerNo", text(a.idNo)).put("cerName", a.realName).put("cardMobile", text(a.cardMobile))
				.put("cermobile", a.cardMobile == null ? "0" : "1")
				.put("bin_name", bound ? text(a.bankName) + "借记卡" : "").put("inst_code", text(a.instCode))
				.put("inst_name", text(a.bankName)).put("single_limit", bound ? SINGLE_LIMIT : "")
				.put("day_limit", bound ? DAY_LIMIT : "")
				.put("sample", card.length() > 4 ? card.substring(card.length() - 4) : card));
	}

	/** 9202 the payment password is set, 9203 not yet, 9001 no depository account (or no login). */
	private static JSONObject isSetPass(Call c) throws Exception {
		Account a = c.account();
		if (a == null || a.realName == null) {
			return StandIn.reply("9001", "查询失败", null);
		}
		return a.payPassword != null ? StandIn.reply("9202", "已设置支付密码", null)
				: StandIn.reply("9203", "未设置支付密码", null);
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body
				+ "<button id=\"close\" onclick=\"window.android.clickOnAndroid()\">返回</button></body></html>";
	}

	/** The payment gateway's registration form for the logged-in user. */
	private static String gatewayPage(Call c) {
		Account a = c.account();
		if (a == null) {
			return page("开通汇付托管账户", "<p>登录已失效，请重新登录</p>");
		}
		return page("开通汇付托管账户", "<p>用户名：" + a.userName + "</p><p>手机号：" + a.phone + "</p>"
				+ "<p>请在汇付天下完成托管账户的开通。</p>");
	}

	/** The transfer of the old (汇付) account's balance to the depository account. */
	private static String transferPage(Call c) {
		Account a = c.account();
		if (a == null) {
			return page("转账", "<p>登录已失效，请重新登录</p>");
		}
		return page("转账", "<p>汇付账户余额：" + Platform.money(a.oldMoney) + "元</p>"
				+ "<p>资金将在一到三个工作日内转入徽商账户。</p>");
	}
}
