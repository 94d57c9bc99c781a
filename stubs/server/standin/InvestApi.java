/*
 * Stand-in of the platform's investing calls: a project's detail (/project/info) and progress (/project/progress), the
 * invest call of the depository account (/cup/invest), the user's red packets and rate coupons
 * (/project/invest/rewardlist_hb, /project/invest/rewardlist_jxj) and a project's contract page
 * (/inner/project/contract).
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Platform.Account;
import standin.StandIn.Call;

public final class InvestApi {
	/** This part's state: each account's red packets (type "1") and rate coupons (type "2"), newest last. */
	public static final class State {
		private final Map<String, List<JSONObject>> rewards = new ConcurrentHashMap<String, List<JSONObject>>();
		private int next = 1;

		/** The account's red packets and rate coupons; a new account gets the platform's welcome set. */
		public synchronized List<JSONObject> rewards(Account a) throws Exception {
			List<JSONObject> list = rewards.get(a.id);
			if (list == null) {
				list = new ArrayList<JSONObject>();
				int[][] packets = { { 5, 100 }, { 10, 500 }, { 20, 1000 }, { 30, 2000 }, { 50, 3000 }, { 80, 5000 },
						{ 100, 8000 }, { 150, 10000 }, { 200, 20000 } };
				for (int[] p : packets) {
					list.add(reward("1", String.valueOf(p[0]), "0", p[1], 30));
				}
				String[][] coupons = { { "0.5", "1000" }, { "1", "5000" }, { "1.5", "10000" } };
				for (String[] c : coupons) {
					list.add(reward("2", "0", c[0], Integer.parseInt(c[1]), 60));
				}
				rewards.put(a.id, list);
			}
			return list;
		}

		private JSONObject reward(String type, String money, String percentage, int useCondition, int days)
				throws Exception {
			Calendar until = Calendar.getInstance();
			until.add(Calendar.DAY_OF_MONTH, days);
			return new JSONObject().put("id", String.valueOf(next++)).put("type", type).put("money", money)
					.put("percentage", percentage).put("use_condition", String.valueOf(useCondition))
					.put("available_to", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime())).put("status", "0");
		}
	}

	static void register() {
		StandIn.route("/project/info", InvestApi::detail);
		StandIn.route("/project/progress", InvestApi::progress);
		StandIn.route("/cup/invest", InvestApi::invest);
		StandIn.route("/project/invest/rewardlist_hb", c -> rewards(c, "1"));
		StandIn.route("/project/invest/rewardlist_jxj", c -> rewards(c, "2"));
		StandIn.route("/inner/project/contract", InvestApi::contract);
	}

	public static JSONObject project(String id) {
		for (JSONObject p : StandIn.platform.projects) {
			if (p.optString("id").equals(id)) {
				return p;
			}
		}
		return null;
	}

	/** A sum as the projects hold it: "175000", "1234.5". */
	static String plain(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (Exception e) {
			return 0;
		}
	}

	private static double left(JSONObject p) {
		return number(p.optString("borrow_money")) - number(p.optString("totalinvest"));
	}

	/** The yearly rate as a fraction: the demand products (categories 7 and 8) hold it in percent. */
	private static double rate(JSONObject p) {
		double rate = number(p.optString("interest_rate"));
		String category = p.optString("category");
		return "7".equals(category) || "8".equals(category) ? rate / 100 : rate;
	}

	private static JSONObject progress(Call c) throws Exception {
		JSONObject p = project(c.param("id"));
		if (p == null) {
			return StandIn.reply("9001", "项目不存在", null);
		}
		String left = plain(left(p));
		return StandIn.ok(new JSONObject().put("id", p.getString("id")).put("progress", p.getString("progress"))
				.put("borrow_money", p.getString("borrow_money")).put("left_money", left).put("need_money", left));
	}

	private static JSONObject detail(Call c) throws Exception {
		JSONObject p = project(c.param("id"));
		if (p == null) {
			return StandIn.reply("9001", "项目不存在", null);
		}
		String name = p.getString("name"), money = p.getString("borrow_money"), months = p.getString("duration");
		return StandIn.ok(new JSONObject().put("id", p.getString("id")).put("borrow_name", name)
				.put("borrow_money", money).put("interest_rate", p.getString("interest_rate"))
				.put("reward_rate", p.getString("reward_rate")).put("borrow_duration", months)
				.put("repayment_day", p.getString("repayment_time")).put("repayment_type", p.getString("type_name"))
				.put("need_money", plain(left(p)))
				.put("project_info", p.getString("category_name") + "项目" + name + "，借款" + money + "元，期限" + months
						+ "个月，" + p.getString("type_name") + "，" + p.getString("repayment_time") + "到期。")
				.put("company_info", "担保机构：" + p.getString("gr_name") + "。")
				.put("iqb_info", "已募集" + p.getString("totalinvest") + "元，起投" + p.getString("invest_unit") + "元，按"
						+ p.getString("invest_add_unit") + "元递增。")
				.put("borrow_contorl", p.getString("gr_name") + "为本项目的本金和利息提供全额担保。"));
	}

	private static JSONObject rewards(Call c, String type) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		int page = Math.max(1, (int) number(c.param("page")));
		int size = Math.max(1, (int) number(c.param("pagesize")));
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject r : StandIn.platform.part(State.class).rewards(a)) {
			if (r.getString("type").equals(type)) {
				all.add(r);
			}
		}
		JSONArray data = new JSONArray();
		long today = TimeUnit.MILLISECONDS.toDays(new SimpleDateFormat("yyyy-MM-dd")
				.parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).getTime());
		for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
			JSONObject r = new JSONObject(all.get(i).toString());
			long until = TimeUnit.MILLISECONDS.toDays(new SimpleDateFormat("yyyy-MM-dd")
					.parse(r.getString("available_to")).getTime());
			data.put(r.put("dayleft", String.valueOf(until - today)));
		}
		return StandIn.ok(data);
	}

	/** 9206 invested; 9207 refused, with the reason; 9999 no login. */
	private static JSONObject invest(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		synchronized (StandIn.platform.projects) {
			JSONObject p = project(c.param("id"));
			if (p == null || !"2".equals(p.optString("status"))) {
				return StandIn.reply("9207", "该项目当前不可投资", null);
			}
			if ("0".equals(a.cupStatus) || "1".equals(a.cupStatus) || "2".equals(a.cupStatus)) {
				return StandIn.reply("9207", "请先开通银联账户并绑定银行卡", null);
			}
			if ("1".equals(p.optString("for_new_user")) && !a.investments.isEmpty()) {
				return StandIn.reply("9207", "该项目仅限新手投资", null);
			}
			String amountText = Platform.decrypt(c.param("amount"));
			String rewardText = Platform.decrypt(c.param("reward_money"));
			double amount = number(amountText), reward = number(rewardText);
			double unit = number(p.optString("invest_unit")), add = number(p.optString("invest_add_unit"));
			if (amountText == null || amount < unit) {
				return StandIn.reply("9207", "最低投资" + p.optString("invest_unit") + "元", null);
			}
			if (add > 0 && (amount - unit) % add != 0) {
				return StandIn.reply("9207", "追加金额须为" + p.optString("invest_add_unit") + "元的倍数", null);
			}
			if (amount > left(p)) {
				return StandIn.reply("9207", "投资金额大于项目剩余可投金额" + plain(left(p)) + "元", null);
			}
			if (reward < 0 || reward > a.rewardMoney + 0.001) {
				return StandIn.reply("9207", "奖励金余额不足", null);
			}
			if (reward > amount) {
				return StandIn.reply("9207", "奖励金大于投资金额", null);
			}
			String rewardId = c.param("reward_id");
			JSONObject picked = null;
			if (rewardId != null && !"0".equals(rewardId)) {
				for (JSONObject r : StandIn.platform.part(State.class).rewards(a)) {
					if (r.getString("id").equals(rewardId)) {
						picked = r;
					}
				}
				if (picked == null || "1".equals(picked.getString("status"))) {
					return StandIn.reply("9207", "该红包或加息券不可用", null);
				}
				if (amount < number(picked.getString("use_condition"))) {
					return StandIn.reply("9207", "投资金额低于红包或加息券的使用条件", null);
				}
				if (reward > 0) {
					return StandIn.reply("9207", "奖励金不能与红包或加息券同时使用", null);
				}
			}
			double pay = amount - reward;
			if (pay > a.accountMoney + 0.001) {
				return StandIn.reply("9207", "账户余额不足，请先充值", null);
			}
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			int months = Math.max(1, (int) number(p.optString("duration")));
			double rate = rate(p) + (picked != null && "2".equals(picked.getString("type"))
					? number(picked.getString("percentage")) / 100 : 0);
			double interest = RecordApi.monthlyInterest(amount, rate) * months;
			a.accountMoney -= pay;
			a.rewardMoney -= reward;
			a.totalCapital += amount;
			a.waitInterest += interest;
			a.fundMoves.add(new JSONObject().put("type", "1").put("money", Platform.money(pay))
					.put("balance", Platform.money(a.accountMoney)).put("info", "投资" + p.getString("name"))
					.put("timestamp", now));
			if (picked != null) {
				picked.put("status", "1");
				if ("1".equals(picked.getString("type"))) {
					// a red packet pays its money into the balance
					a.accountMoney += number(picked.getString("money"));
					a.fundMoves.add(new JSONObject().put("type", "0").put("money", Platform.money(number(picked.getString("money"))))
							.put("balance", Platform.money(a.accountMoney)).put("info", "红包奖励：投资" + p.getString("name"))
							.put("timestamp", now));
				}
			}
			double total = number(p.optString("totalinvest")) + amount;
			double borrow = number(p.getString("borrow_money"));
			p.put("totalinvest", plain(total));
			p.put("progress", new BigDecimal(total).divide(new BigDecimal(borrow), 10, RoundingMode.HALF_UP)
					.stripTrailingZeros().toPlainString());
			Calendar end = Calendar.getInstance();
			end.add(Calendar.MONTH, months);
			a.investments.add(new JSONObject().put("id", String.valueOf(a.investments.size() + 1))
					.put("project_id", p.getString("id")).put("status", "1").put("project_name", p.getString("name"))
					.put("project_status", p.getString("status_name")).put("interest_rate",
							BigDecimal.valueOf(rate).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
					.put("invest_money", Platform.money(amount)).put("reward_money", Platform.money(reward))
					.put("reward_id", picked == null ? "0" : picked.getString("id"))
					.put("start_count_time", now)
					.put("end_count_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()))
					.put("interest_paid", "0.00").put("interest_unpaid", Platform.money(interest)));
			return StandIn.reply("9206", "投资成功，您投资了" + p.getString("name") + " " + plain(amount) + "元", null);
		}
	}

	/** The contract of a project, as the app's WebView loads it. */
	private static String contract(Call c) throws Exception {
		JSONObject p = project(c.param("id"));
		if (p == null) {
			return "<html><body><p>没有该项目的合同</p></body></html>";
		}
		return "<html><head><meta charset=\"utf-8\"><title>借款合同</title></head><body><h3>借款合同</h3>"
				+ "<p>项目：" + p.getString("name") + "（编号" + p.getString("id") + "）</p>"
				+ "<p>借款金额：" + p.getString("borrow_money") + "元；年化利率：" + plain(rate(p) * 100) + "%；期限："
				+ p.getString("duration") + "个月；还款方式：" + p.getString("type_name") + "；担保机构：" + p.getString("gr_name")
				+ "。</p><p>出借人按本合同约定出借资金，借款人按期还本付息。</p></body></html>";
	}
}
