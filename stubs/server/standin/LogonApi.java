/*
 * Stand-in of the platform's account calls: the phone check, SMS and voice codes, registration, phone verification,
 * password reset, login by phone or by user name, token refresh and account refresh.
 */
package standin;

import java.util.List;

import org.json.JSONObject;

import standin.Platform.Account;
import standin.StandIn.Call;

final class LogonApi {
	static void register() {
		StandIn.route("/user/phone/check", LogonApi::check);
		StandIn.route("/user/phone/message", c -> code(c, "验证码已发送，请注意查收"));
		StandIn.route("/user/phone/voice", c -> code(c, "稍后将给您回电"));
		StandIn.route("/user/phone/register", LogonApi::registerAccount);
		StandIn.route("/user/phone/authentication", LogonApi::authenticate);
		StandIn.route("/user/phone/reset", LogonApi::reset);
		StandIn.route("/user/phone/login/new", c -> login(c, true));
		StandIn.route("/user/phone/login/old", c -> login(c, false));
		StandIn.route("/user/refreshtoken", LogonApi::refreshToken);
		StandIn.route("/user/refresh", LogonApi::refresh);
	}

	/** 9300 unknown phone, 9301 one unverified account, 9303 one verified, several: 9302 none, 9304 all, 9305 some verified. */
	private static JSONObject check(Call c) throws Exception {
		if (c.param("phone") == null || !c.param("phone").matches("1\\d{10}")) {
			return StandIn.reply("9001", "手机号码格式不正确", null);
		}
		List<Account> list = StandIn.platform.byPhone(c.param("phone"));
		int verified = 0;
		for (Account a : list) {
			verified += a.verified ? 1 : 0;
		}
		String code;
		if (list.isEmpty()) {
			code = "9300";
		} else if (list.size() == 1) {
			code = verified == 1 ? "9303" : "9301";
		} else {
			code = verified == 0 ? "9302" : verified == list.size() ? "9304" : "9305";
		}
		return StandIn.reply(code, "手机号状态" + code, null);
	}

	private static JSONObject code(Call c, String message) throws Exception {
		String phone = c.param("phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return StandIn.reply("9001", "手机号码格式不正确", null);
		}
		StandIn.platform.sendCode(phone);
		return StandIn.reply("0", message, new JSONObject());
	}

	private static boolean codeMatches(Call c) {
		String sent = StandIn.platform.codes.get(c.param("phone"));
		return sent != null && sent.equals(c.param("code"));
	}

	private static JSONObject loggedIn(Account a) throws Exception {
		return StandIn.ok(a.loginData(StandIn.platform.newToken(a)));
	}

	private static JSONObject registerAccount(Call c) throws Exception {
		String phone = c.param("phone");
		String password = Platform.decrypt(c.param("password"));
		if (!codeMatches(c)) {
			return StandIn.reply("9101", "验证码错误", null);
		}
		if (password == null) {
			return StandIn.reply("9102", "密码不能为空", null);
		}
		if (!StandIn.platform.byPhone(phone).isEmpty()) {
			return StandIn.reply("9103", "该手机号已注册", null);
		}
		StandIn.platform.codes.remove(phone);
		Account a = StandIn.platform.addAccount(phone, "u" + phone, password, true);
		a.cupStatus = "1";
		return loggedIn(a);
	}

	private static JSONObject authenticate(Call c) throws Exception {
		List<Account> list = StandIn.platform.byPhone(c.param("phone"));
		String password = Platform.decrypt(c.param("password"));
		if (!codeMatches(c)) {
			return StandIn.reply("9101", "验证码错误", null);
		}
		if (list.size() != 1 || !list.get(0).password.equals(password)) {
			return StandIn.reply("9104", "密码错误", null);
		}
		StandIn.platform.codes.remove(c.param("phone"));
		list.get(0).verified = true;
		list.get(0).cupStatus = "1";
		return loggedIn(list.get(0));
	}

	private static JSONObject reset(Call c) throws Exception {
		List<Account> list = StandIn.platform.byPhone(c.param("phone"));
		String password = Platform.decrypt(c.param("password"));
		if (!codeMatches(c)) {
			return StandIn.reply("9101", "验证码错误", null);
		}
		if (list.size() != 1 || password == null) {
			return StandIn.reply("9105", "无法重置该账户的密码", null);
		}
		StandIn.platform.codes.remove(c.param("phone"));
		list.get(0).password = password;
		return loggedIn(list.get(0));
	}

	private static JSONObject login(Call c, boolean byPhone) throws Exception {
		String account = c.param("account");
		String password = Platform.decrypt(c.param("password"));
		Account a = null;
		if (byPhone) {
			List<Account> list = StandIn.platform.byPhone(account);
			a = list.size() == 1 && list.get(0).verified ? list.get(0) : null;
		} else {
			a = StandIn.platform.byName(account);
			if (a == null && StandIn.platform.byPhone(account).size() == 1) {
				a = StandIn.platform.byPhone(account).get(0);
			}
		}
		if (a == null) {
			return StandIn.reply("9106", "账户不存在", null);
		}
		if (!a.password.equals(password)) {
			return StandIn.reply("9104", "密码错误", null);
		}
		return loggedIn(a);
	}

	private static JSONObject refreshToken(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		StandIn.platform.dropToken(c.query.get("token"));
		return StandIn.ok(new JSONObject().put("token", StandIn.platform.newToken(a)));
	}

	private static JSONObject refresh(Call c) throws Exception {
		Account a = c.account();
		if (a == null || !a.id.equals(Platform.decrypt(c.param("id")))) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		return StandIn.ok(a.loginData(c.query.get("token")).put("cup_money", Platform.money(a.accountMoney))
				.put("invest_type", a.oldInvestMoney > 0 ? "1" : "0").put("invest_money", Platform.money(a.oldInvestMoney)));
	}
}
