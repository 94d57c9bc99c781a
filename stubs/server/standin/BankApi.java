/*
 * Stand-in of the depository bank account's calls (the yinglian screens): the supported banks, the card check and the
 * account opening, binding or switching the card, the recharge after the card's authentication, the agreement page,
 * the payment-password page and the withdraw page (both closing through the app's window.android.clickOnAndroid()),
 * the old (汇付) account's withdraw page on www.p2pwallet.example, and the bank's sign for the authentication plug-in
 * on zx.hsbank.com.cn. The account's depository fields live on Platform.Account; the signs it gave out here.
 */
package standin;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Platform.Account;
import standin.StandIn.Call;

public final class BankApi {
	/** The banks whose debit cards the depository takes: name, the card numbers' first digits, institution code. */
	static final String[][] BANKS = {
			{ "东海银行", "621700", "0101" },
			{ "江淮银行", "622588", "0102" },
			{ "北川银行", "621226", "0103" },
			{ "南山农商银行", "622848", "0104" },
	};

	/** The signs the bank gave out for the authentication plug-in, by sign, with the merchant (appSysId) each is for. */
	public static final class State {
		final Map<String, String> signs = new ConcurrentHashMap<String, String>();
	}

	static void register() {
		StandIn.route("/cup/bank/list", BankApi::banks);
		StandIn.route("/cup/user/check", BankApi::checkCard);
		StandIn.route("/cup/user/register", BankApi::open);
		StandIn.route("/cup/user/bondcard", BankApi::bindCard);
		StandIn.route("/cup/user/recharge", BankApi::recharge);
		StandIn.route("/cup/open/agreement", c -> page("托管协议", AGREEMENT));
		StandIn.route("/cup/user/setpass", BankApi::setPassPage);
		StandIn.route("/cup/user/withdraw", BankApi::withdrawPage);
		StandIn.route("www.p2pwallet.example/inner/order/withdraw", BankApi::huifuWithdrawPage);
		StandIn.route("zx.hsbank.com.cn/dbesbservice/check/getRNCPAuthSign", BankApi::authSign);
	}

	/** Whether the bank gave out this sign for this merchant (the plug-in's server checks the host's sign so). */
	public static boolean signed(String appSysId, String sign) {
		return sign != null && appSysId != null && appSysId.equals(StandIn.platform.part(State.class).signs.get(sign));
	}

	private static JSONObject banks(Call c) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] bank : BANKS) {
			// the limits in 万 (ten thousand yuan), as the list shows them
			list.put(new JSONObject().put("bank_name", bank[0])
					.put("single_limit", String.valueOf(Integer.parseInt(AccountApi.SINGLE_LIMIT) / 10000))
					.put("day_limit", String.valueOf(Integer.parseInt(AccountApi.DAY_LIMIT) / 10000)));
		}
		return StandIn.ok(list);
	}

	/** The bank of a well-formed debit card number (16 to 19 digits, check digit right), or null. */
	static String[] bankOf(String card) {
		if (card == null || !card.matches("\\d{16,19}")) {
			return null;
		}
		int sum = 0;
		for (int i = 0; i < card.length(); i++) {
			int d = card.charAt(card.length() - 1 - i) - '0';
			sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		if (sum % 10 != 0) {
			return null;
		}
		for (String[] bank : BANKS) {
			if (card.startsWith(bank[1])) {
				return bank;
			}
		}
		return null;
	}

	/** An 18-character resident id number whose check character is right. */
	static boolean validIdNo(String id) {
		if (id == null || !id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** The account other than "a" whose card this is, or null. */
	private static Account holder(String card, Account a) {
		synchronized (StandIn.platform) {
			for (Account other : StandIn.platform.accounts) {
				if (other != a && card.equals(other.cardNo)) {
					return other;
				}
			}
		}
		return null;
	}

	/** 9213 the card already belongs to a depository account (the user may go on), 9212 it is free. */
	private static JSONObject checkCard(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9001", "登录已失效", null);
		}
		String card = c.param("card");
		if (card != null && (card.equals(a.cardNo) || holder(card, null) != null)) {
			return StandIn.reply("9213", "该银行卡已关联存管账户，是否继续开户？", null);
		}
		return StandIn.reply("9212", "该银行卡可以开户", null);
	}

	/** Opens the depository account with its card: 9204 done, 9205 refused with the reason. */
	private static JSONObject open(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9001", "登录已失效", null);
		}
		String name = c.param("name"), idNo = c.param("idcard"), card = c.param("bankcard"), phone = c.param("phone");
		synchronized (a) {
			if (a.realName != null) {
				return StandIn.reply("9205", "您已开通存管账户，无需重复开通", null);
			}
			if (name == null || name.trim().isEmpty()) {
				return StandIn.reply("9205", "请填写真实姓名", null);
			}
			if (!validIdNo(idNo)) {
				return StandIn.reply("9205", "身份证号码有误", null);
			}
			String[] bank = bankOf(card);
			if (bank == null) {
				return StandIn.reply("9205", "暂不支持该银行卡，请查看支持的银行", null);
			}
			if (holder(card, a) != null) {
				return StandIn.reply("9205", "该银行卡已被其他用户绑定", null);
			}
			a.realName = name.trim();
			a.idNo = idNo.toUpperCase();
			a.cardMobile = phone == null || phone.isEmpty() ? a.phone : phone;
			bind(a, card, bank);
		}
		return StandIn.reply("9204", "开户成功，您的存管账户已开通", null);
	}

	private static void bind(Account a, String card, String[] bank) {
		a.cardNo = card;
		a.bankName = bank[0];
		a.instCode = bank[2];
		a.cupStatus = "3";
	}

	/** Binds the card, which from then on is the one in use: 9210 done, 9211 refused, 9001 no account to bind to. */
	private static JSONObject bindCard(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9001", "登录已失效", null);
		}
		String card = c.param("card") == null ? "" : c.param("card").trim();
		synchronized (a) {
			if (a.realName == null) {
				return StandIn.reply("9001", "请先开通存管账户", null);
			}
			if (card.isEmpty()) {
				return StandIn.reply("9211", "请输入银行卡号", null);
			}
			String[] bank = bankOf(card);
			if (bank == null) {
				return StandIn.reply("9211", "暂不支持该银行卡，请查看支持的银行", null);
			}
			if (card.equals(a.cardNo)) {
				return StandIn.reply("9211", "该卡已是您当前绑定的银行卡", null);
			}
			if (holder(card, a) != null) {
				return StandIn.reply("9211", "该银行卡已被其他用户绑定", null);
			}
			bind(a, card, bank);
		}
		return StandIn.reply("9210", "银行卡绑定成功", null);
	}

	private static double amount(String text) {
		try {
			return Math.round(Double.parseDouble(text) * 100) / 100.0;
		} catch (Exception e) {
			return 0;
		}
	}

	private static void move(Account a, String account, String type, double money, double balance, String info)
			throws Exception {
		a.fundMoves.add(new JSONObject().put("type", type).put("money", Platform.money(money))
				.put("balance", Platform.money(balance)).put("info", info)
				.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
				.put("account", account));
	}

	/** The card's recharges to the depository account today. */
	private static double rechargedToday(Account a) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		double sum = 0;
		for (JSONObject m : a.fundMoves) {
			if ("cup".equals(m.optString("account", "cup")) && "0".equals(m.optString("type"))
					&& "充值".equals(m.optString("info")) && m.optString("timestamp").startsWith(today)) {
				sum += amount(m.optString("money"));
			}
		}
		return sum;
	}

	/** Draws the amount from the card into the balance: 9200 done, 9201 the bank refused, 9001 a wrong call. */
	private static JSONObject recharge(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9001", "登录已失效", null);
		}
		double money = amount(c.param("amount"));
		synchronized (a) {
			if (a.realName == null || a.cardNo == null) {
				return StandIn.reply("9001", "请先开通存管账户并绑定银行卡", null);
			}
			if (money < 0.01) {
				return StandIn.reply("9001", "充值金额有误", null);
			}
			if (!a.cardNo.equals(c.param("card"))) {
				return StandIn.reply("9201", "该卡不是您绑定的银行卡，代扣失败", null);
			}
			if (money > Double.parseDouble(AccountApi.SINGLE_LIMIT)) {
				return StandIn.reply("9201", "超过该卡的单笔限额，代扣失败", null);
			}
			if (rechargedToday(a) + money > Double.parseDouble(AccountApi.DAY_LIMIT)) {
				return StandIn.reply("9201", "超过该卡的单日限额，代扣失败", null);
			}
			a.accountMoney += money;
			move(a, "cup", "0", money, a.accountMoney, "充值");
		}
		return StandIn.reply("9200", "充值成功", null);
	}

	/** The fields of a form the page posted (application/x-www-form-urlencoded), or null for a GET. */
	private static Map<String, String> form(Call c) throws Exception {
		if (c.body == null || c.body.isEmpty()) {
			return null;
		}
		Map<String, String> fields = new ConcurrentHashMap<String, String>();
		for (String pair : c.body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>";
	}

	/** The page that the app's bridge closes: what was done, and the call of window.android.clickOnAndroid(). */
	private static String done(String title, String text) {
		return page(title, "<p id=\"result\">" + text + "</p><script>window.android.clickOnAndroid();</script>");
	}

	/** A form posted back to the page's own address. */
	private static String form(String title, String error, String fields, String button) {
		return page(title, (error == null ? "" : "<p id=\"error\">" + error + "</p>") + "<form method=\"post\">"
				+ fields + "<button type=\"submit\">" + button + "</button></form>");
	}

	private static final String PASSWORD_FIELDS = "<p>支付密码 <input type=\"password\" name=\"password\" maxlength=\"6\"></p>"
			+ "<p>确认密码 <input type=\"password\" name=\"password2\" maxlength=\"6\"></p>";

	/** GET: the form; POST: sets the payment password (six digits, typed twice). */
	private static String setPassPage(Call c) throws Exception {
		Account a = c.account();
		String title = "设置支付密码";
		if (a == null) {
			return page(title, "<p id=\"error\">登录已失效，请重新登录</p>");
		}
		if (a.realName == null) {
			return page(title, "<p id=\"error\">请先开通存管账户</p>");
		}
		Map<String, String> posted = form(c);
		if (posted == null) {
			return form(title, null, PASSWORD_FIELDS, "确定");
		}
		String password = posted.get("password");
		if (password == null || !password.matches("\\d{6}")) {
			return form(title, "支付密码须为6位数字", PASSWORD_FIELDS, "确定");
		}
		if (!password.equals(posted.get("password2"))) {
			return form(title, "两次输入的密码不一致", PASSWORD_FIELDS, "确定");
		}
		synchronized (a) {
			a.payPassword = password;
		}
		return done(title, "支付密码设置成功");
	}

	/** GET: the amount, the balance, the card and the password field; POST: the withdrawal to the card. */
	private static String withdrawPage(Call c) throws Exception {
		Account a = c.account();
		String title = "提现";
		if (a == null) {
			return page(title, "<p id=\"error\">登录已失效，请重新登录</p>");
		}
		if (a.cardNo == null) {
			return page(title, "<p id=\"error\">请先开通存管账户并绑定银行卡</p>");
		}
		if (a.payPassword == null) {
			return page(title, "<p id=\"error\">请先设置支付密码</p>");
		}
		double money = amount(c.param("amount"));
		if (money < 0.01) {
			return page(title, "<p id=\"error\">提现金额有误</p>");
		}
		Map<String, String> posted = form(c);
		String fields = "<p>提现金额 <span id=\"amount\">" + Platform.money(money) + "</span>元</p>"
				+ "<p>可用余额 <span id=\"balance\">" + Platform.money(a.accountMoney) + "</span>元</p>"
				+ "<p>到账银行卡 " + a.bankName + " 尾号" + a.cardNo.substring(a.cardNo.length() - 4) + "</p>"
				+ "<p>支付密码 <input type=\"password\" name=\"password\" maxlength=\"6\"></p>";
		if (posted == null) {
			return form(title, null, fields, "确认提现");
		}
		synchronized (a) {
			if (!a.payPassword.equals(posted.get("password"))) {
				return form(title, "支付密码错误", fields, "确认提现");
			}
			if (money > a.accountMoney) {
				return form(title, "可用余额不足", fields, "确认提现");
			}
			a.accountMoney -= money;
			move(a, "cup", "1", money, a.accountMoney, "提现");
		}
		return done(title, "提现申请已提交，资金将转入尾号" + a.cardNo.substring(a.cardNo.length() - 4) + "的银行卡");
	}

	/** GET: the old account's balance and an amount field; POST: the withdrawal from it. */
	private static String huifuWithdrawPage(Call c) throws Exception {
		Account a = c.account();
		String title = "汇付账户提现";
		if (a == null) {
			return page(title, "<p id=\"error\">登录已失效，请重新登录</p>");
		}
		String fields = "<p>汇付账户余额 <span id=\"balance\">" + Platform.money(a.oldMoney) + "</span>元</p>"
				+ "<p>提现金额 <input type=\"text\" name=\"amount\"></p>";
		Map<String, String> posted = form(c);
		if (posted == null) {
			return form(title, null, fields, "确认提现");
		}
		double money = amount(posted.get("amount"));
		synchronized (a) {
			if (money < 0.01 || money > a.oldMoney) {
				return form(title, money < 0.01 ? "提现金额有误" : "汇付账户余额不足", fields, "确认提现");
			}
			a.oldMoney -= money;
			move(a, "huifu", "1", money, a.oldMoney, "提现");
		}
		return done(title, "提现申请已提交");
	}

	/**
	 * The bank's sign for the authentication plug-in. The card data come RSA-encrypted (hex) with the bank's key, which
	 * only the bank can read: the stand-in checks that they are there and gives out a new sign for the merchant.
	 */
	private static JSONObject authSign(Call c) throws Exception {
		String data = c.query.get("reqdata");
		if (data == null || !data.matches("([0-9A-Fa-f]{256})+")) {
			return new JSONObject().put("status", "1").put("sign", "").put("appSysId", "");
		}
		String sign = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		StandIn.platform.part(State.class).signs.put(sign, AccountApi.MER_ID);
		return new JSONObject().put("status", "0").put("sign", sign).put("appSysId", AccountApi.MER_ID);
	}

	private static final String AGREEMENT = "<p id=\"agreement\">甲方（用户）在乙方（平台）开通存管账户，资金由存管银行存管。</p>"
			+ "<p>一、用户以本人身份证和本人借记卡开户，充值、提现只经由绑定的银行卡。</p>"
			+ "<p>二、提现须验证支付密码；充值须经银行卡认证。</p>"
			+ "<p>三、存管银行按用户的指令划转资金，平台不经手用户资金。</p>";
}
