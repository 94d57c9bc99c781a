/*
 * Stand-in of the platform's record calls of the user centre: the investments made (/user/investrecord), the income
 * plan and the income received by month (/user/incomeplan, /user/incomerecord) and their month details (.../detail),
 * the fund flows of the platform account (/user/fundrecord) and of the depository account (/cup/capital/log), and
 * the rewards (/user/rewardrecord). All computed from what the platform holds for the logged-in account: its
 * investments (each pays its interest monthly from start_count_time, the principal with the last month; a month
 * paid by now is income received, a later one is planned; the project's reward_rate gives its reward, activated
 * once the investment counts interest) and its fund moves (see Platform.Account).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Platform.Account;
import standin.StandIn.Call;

final class RecordApi {
	/** Rows of the depository flow a reply carries (the app sends no page size there). */
	static final int CUP_PAGE = 10;

	static void register() {
		StandIn.route("/user/investrecord", c -> paged(c, RecordApi::investRecord));
		StandIn.route("/user/incomeplan", c -> paged(c, a -> months(a, false)));
		StandIn.route("/user/incomerecord", c -> paged(c, a -> months(a, true)));
		StandIn.route("/user/incomeplan/detail", c -> paged(c, a -> monthDetail(a, false, c)));
		StandIn.route("/user/incomerecord/detail", c -> paged(c, a -> monthDetail(a, true, c)));
		StandIn.route("/user/fundrecord", c -> paged(c, RecordApi::fundRecord));
		StandIn.route("/cup/capital/log", RecordApi::cupLog);
		StandIn.route("/user/rewardrecord", RecordApi::rewardRecord);
	}

	interface Rows {
		List<JSONObject> of(Account a) throws Exception;
	}

	/** One payment of an investment: its date, interest and principal. */
	static final class Payment {
		JSONObject investment;
		Date date;
		double interest, principal;
	}

	private static JSONObject noLogin() throws Exception {
		return StandIn.reply("9999", "登录已失效", null);
	}

	/** The rows of page "page" (from 1) of "pagesize" rows. */
	private static JSONObject paged(Call c, Rows rows) throws Exception {
		Account a = c.account();
		if (a == null) {
			return noLogin();
		}
		return StandIn.ok(page(c, rows.of(a)));
	}

	private static JSONArray page(Call c, List<JSONObject> all) {
		int page = Math.max(1, number(c.param("page"), 1));
		int size = Math.max(1, number(c.param("pagesize"), 8));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			data.put(all.get(i));
		}
		return data;
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static double amount(JSONObject o, String key) {
		return amount(o.optString(key, "0"));
	}

	private static double amount(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static List<JSONObject> copy(List<JSONObject> list) {
		synchronized (list) {
			return new ArrayList<JSONObject>(list);
		}
	}

	private static JSONObject project(String id) {
		for (JSONObject p : StandIn.platform.projects) {
			if (p.optString("id").equals(id)) {
				return p;
			}
		}
		return new JSONObject();
	}

	/** The investment's field, or else its project's field under the project's name for it. */
	private static String field(JSONObject investment, String key, String projectKey) {
		String value = investment.optString(key, "");
		return value.isEmpty() ? project(investment.optString("project_id")).optString(projectKey, "") : value;
	}

	static Date time(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	static String text(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** A month's interest on the money at the yearly rate, in cents. */
	static double monthlyInterest(double money, double rate) {
		return Math.round(money * rate / 12 * 100) / 100.0;
	}

	/** The investment's monthly payments: its interest each month, its principal with the last. */
	static List<Payment> payments(JSONObject investment) {
		List<Payment> list = new ArrayList<Payment>();
		Date start = time(investment.optString("start_count_time"));
		if (start == null) {
			return list;
		}
		double money = amount(investment, "invest_money");
		double rate = amount(field(investment, "interest_rate", "interest_rate"));
		int months = Math.max(1, number(field(investment, "duration", "duration"), 1));
		for (int k = 1; k <= months; k++) {
			Calendar c = Calendar.getInstance();
			c.setTime(start);
			c.add(Calendar.MONTH, k);
			Payment p = new Payment();
			p.investment = investment;
			p.date = c.getTime();
			p.interest = monthlyInterest(money, rate);
			p.principal = k == months ? money : 0;
			list.add(p);
		}
		return list;
	}

	/** Every payment of the account's investments, received (paid by now) or planned, oldest first. */
	static List<Payment> payments(Account a, boolean received) {
		Date now = new Date();
		List<Payment> list = new ArrayList<Payment>();
		for (JSONObject investment : copy(a.investments)) {
			for (Payment p : payments(investment)) {
				if (!p.date.after(now) == received) {
					list.add(p);
				}
			}
		}
		Collections.sort(list, (x, y) -> x.date.compareTo(y.date));
		return list;
	}

	/** The investments, newest first, with what each has paid and has yet to pay. */
	private static List<JSONObject> investRecord(Account a) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		Date now = new Date();
		for (JSONObject investment : copy(a.investments)) {
			double paid = 0, unpaid = 0;
			Date end = null;
			for (Payment p : payments(investment)) {
				if (p.date.after(now)) {
					unpaid += p.interest;
				} else {
					paid += p.interest;
				}
				end = p.date;
			}
			rows.add(0, new JSONObject().put("id", investment.optString("id"))
					.put("project_id", investment.optString("project_id"))
					.put("status", investment.optString("status", "1"))
					.put("project_name", field(investment, "project_name", "name"))
					.put("project_status", unpaid > 0 || end == null ? "还款中" : "已还清")
					.put("interest_rate", field(investment, "interest_rate", "interest_rate"))
					.put("invest_money", Platform.money(amount(investment, "invest_money")))
					.put("start_count_time", investment.optString("start_count_time"))
					.put("end_count_time", end == null ? "" : text(end, "yyyy-MM-dd HH:mm:ss"))
					.put("interest_paid", Platform.money(paid)).put("interest_unpaid", Platform.money(unpaid)));
		}
		return rows;
	}

	/** One row a month: the principal and interest paid (received, newest first) or to be paid (oldest first). */
	private static List<JSONObject> months(Account a, boolean received) throws Exception {
		Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
		for (Payment p : payments(a, received)) {
			double[] sum = sums.computeIfAbsent(text(p.date, "yyyy-M"), k -> new double[2]);
			sum[0] += p.principal;
			sum[1] += p.interest;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Map.Entry<String, double[]> e : sums.entrySet()) {
			String[] ym = e.getKey().split("-");
			JSONObject row = new JSONObject().put("year", ym[0]).put("month", ym[1])
					.put("money", Platform.money(e.getValue()[0])).put("interest", Platform.money(e.getValue()[1]));
			rows.add(received ? 0 : rows.size(), row);
		}
		return rows;
	}

	/** The payments of the month the call names: type "0" principal, "1" interest, "2" both. */
	private static List<JSONObject> monthDetail(Account a, boolean received, Call c) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String month = number(c.param("year"), 0) + "-" + number(c.param("month"), 0);
		for (Payment p : payments(a, received)) {
			if (text(p.date, "yyyy-M").equals(month)) {
				String type = p.principal == 0 ? "1" : p.interest == 0 ? "0" : "2";
				rows.add(new JSONObject().put("type", type).put("money", Platform.money(p.principal + p.interest))
						.put("project_name", field(p.investment, "project_name", "name"))
						.put("timestamp", text(p.date, "yyyy-MM-dd HH:mm:ss")));
			}
		}
		return rows;
	}

	/** The fund moves of one account ("huifu", or the depository), oldest first, each with its serial and balance. */
	private static List<JSONObject> moves(Account a, boolean huifu) throws Exception {
		List<JSONObject> all = copy(a.fundMoves);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		double balance = 0;
		for (int i = 0; i < all.size(); i++) {
			JSONObject move = all.get(i);
			if ("huifu".equals(move.optString("account")) != huifu) {
				continue;
			}
			double money = amount(move, "money");
			balance += "1".equals(move.optString("type")) ? -money : money;
			if (move.has("balance")) {
				balance = amount(move, "balance");
			}
			rows.add(new JSONObject().put("serial", String.format("%08d", i + 1))
					.put("type", "1".equals(move.optString("type")) ? "1" : "0")
					.put("money", Platform.money(money)).put("balance", Platform.money(balance))
					.put("info", move.optString("info")).put("timestamp", move.optString("timestamp")));
		}
		return rows;
	}

	/** The platform (huifu) account's moves, newest first. */
	private static List<JSONObject> fundRecord(Account a) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject move : moves(a, true)) {
			move.remove("serial");
			rows.add(0, move);
		}
		return rows;
	}

	/** The query parameter, whatever the case of its name (the app sends nxinpd on the first page, nxInpd later). */
	private static String anyCase(Call c, String name) {
		for (Map.Entry<String, String> e : c.query.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return e.getValue();
			}
		}
		return "";
	}

	/** Whether day a comes before day b (yyyy-MM-dd); false when either is missing or no date. */
	private static boolean before(String a, String b) {
		String day = "\\d{4}-\\d\\d-\\d\\d";
		return a != null && b != null && a.matches(day) && b.matches(day) && a.compareTo(b) < 0;
	}

	/**
	 * The depository account's moves from start_time to end_time (yyyy-MM-dd, either end may be missing), newest
	 * first, CUP_PAGE at a time: the rows after the one the cursor (its HS_TRNN) names.
	 */
	private static JSONObject cupLog(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return noLogin();
		}
		String from = c.param("start_time"), to = c.param("end_time"), cursor = anyCase(c, "nxtrnn");
		List<JSONObject> moves = moves(a, false);
		Collections.reverse(moves);
		JSONArray data = new JSONArray();
		for (JSONObject move : moves) {
			String serial = move.getString("serial");
			Date date = time(move.getString("timestamp"));
			if (date == null || before(text(date, "yyyy-MM-dd"), from) || before(to, text(date, "yyyy-MM-dd"))
					|| cursor.matches("\\d+") && serial.compareTo(cursor) >= 0) {
				continue;
			}
			if (data.length() == CUP_PAGE) {
				break;
			}
			data.put(new JSONObject().put("BILL_AMS", "1".equals(move.getString("type")) ? "-" : "+")
					.put("BILL_AMT", move.getString("money")).put("CURR_BAL", move.getString("balance"))
					.put("DESLINE1", move.getString("info")).put("HS_INPD", text(date, "yyyyMMdd"))
					.put("HS_INPT", text(date, "HHmmss")).put("HS_RELD", text(date, "yyyyMMdd")).put("HS_TRNN", serial));
		}
		return StandIn.ok(data);
	}

	/**
	 * The rewards the investments earned (the money times the project's reward_rate), newest first and paged, with
	 * the balance of the active ones after each; one is inactive (status "1", 待激活) until its investment counts
	 * interest.
	 */
	private static JSONObject rewardRecord(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return noLogin();
		}
		Date now = new Date();
		TreeMap<Date, List<JSONObject>> byTime = new TreeMap<Date, List<JSONObject>>();
		for (JSONObject investment : copy(a.investments)) {
			Date start = time(investment.optString("start_count_time"));
			double reward = amount(investment, "invest_money") * amount(field(investment, "reward_rate", "reward_rate"));
			if (start != null && reward >= 0.005) {
				byTime.computeIfAbsent(start, k -> new ArrayList<JSONObject>()).add(new JSONObject()
						.put("money", Platform.money(reward)).put("status", start.after(now) ? "1" : "0")
						.put("info", "投资" + field(investment, "project_name", "name") + "奖励")
						.put("timestamp", text(start, "yyyy-MM-dd HH:mm:ss")));
			}
		}
		double active = 0, inactive = 0;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (List<JSONObject> list : byTime.values()) {
			for (JSONObject row : list) {
				if ("1".equals(row.getString("status"))) {
					inactive += amount(row, "money");
				} else {
					active += amount(row, "money");
				}
				rows.add(0, row.put("balance", Platform.money(active)));
			}
		}
		return StandIn.ok(new JSONObject().put("balance_active", Platform.money(active))
				.put("balance_inactive", Platform.money(inactive)).put("list", page(c, rows)));
	}
}
