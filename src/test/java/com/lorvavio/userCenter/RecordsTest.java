package com.lorvavio.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.AppTest;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Platform.Account;
import standin.StandIn;

public class RecordsTest extends AppTest {
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** Logs in as the login callbacks do: the reply's figures and token in "user", isLogin in "logout". */
	static Account login(boolean verified) throws Exception {
		Account a = StandIn.platform.addAccount("13900001111", "u13900001111", "secret1", verified);
		a.oldMoney = 1234.5;
		a.rewardMoney = 20;
		a.totalCapital = 10000;
		a.rcvInterest = 88.8;
		a.waitInterest = 300;
		loggedIn(a);
		return a;
	}

	/** The date "months" months and "days" days from now. */
	static Date from(int months, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DATE, days);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	static void invest(Account a, String name, double money, String rate, int months, Date start) throws Exception {
		a.investments.add(new JSONObject().put("id", String.valueOf(a.investments.size() + 1)).put("project_id", "101")
				.put("project_name", name).put("interest_rate", rate).put("duration", String.valueOf(months))
				.put("invest_money", String.format(Locale.ROOT, "%.2f", money)).put("start_count_time", TIME.format(start)));
	}

	static void move(Account a, String account, String type, double money, String info, Date time) throws Exception {
		a.fundMoves.add(new JSONObject().put("account", account).put("type", type)
				.put("money", String.format(Locale.ROOT, "%.2f", money)).put("info", info).put("timestamp", TIME.format(time)));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return start(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
	}

	/** Opens the user centre tab and taps one of its shortcuts, which opens that screen. */
	static <T extends Activity> T fromUserCentre(int shortcut, Class<T> type) {
		TabsActivity tabs = start(TabsActivity.class, new Intent());
		click(tabs, R.id.query_fragment);
		click(tabs, shortcut);
		return next(tabs, type);
	}

	static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** The rows the list shows (its one header row left out). */
	static int rows(ListView list) {
		return list.getCount() - 1;
	}

	/** The shown row at data position i (after the header), laid out as the user sees it. */
	static View row(ListView list, int i) {
		list.setSelection(i + 1);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger drag on the pull list: down from its start (pull-down) or up at its end (pull-up). */
	public static void pull(Activity activity, int id, boolean down) {
		PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
		ListView list = view.getRefreshableView();
		list.setSelection(down ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		float distance = 200 * activity.getResources().getDisplayMetrics().density;
		float from = view.getHeight() / 2f - (down ? distance / 2 : -distance / 2);
		float to = from + (down ? distance : -distance);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void statisticsShowTheFiguresTheLoginStored() throws Exception {
		login(true);
		NewStatisticsAct act = fromUserCentre(R.id.ImgBut1, NewStatisticsAct.class);
		assertEquals("资金统计", text(act, R.id.title_ActivityName));
		assertEquals("11,554.50  元", text(act, R.id.texTotalBalance));
		assertEquals("88.80  元", text(act, R.id.texInterestPaid));
		// transaction_enable "1": the depository balance plus the platform one, as the user centre's refresh stored them
		double cup = Double.parseDouble(prefs("user").getString("cup_money", "0"));
		assertEquals(String.format(Locale.ROOT, "%,.2f", cup + 1234.5), text(act, R.id.statistics_left_top));
		assertEquals("20.00", text(act, R.id.statistics_right_top));
		assertEquals("300.00", text(act, R.id.statistics_left_bottom));
		assertEquals("10,000.00", text(act, R.id.statistics_right_bottom));
	}

	@Test
	public void myInvestmentsPageOnPullUpAndReloadOnPullDown() throws Exception {
		Account a = login(true);
		for (int i = 1; i <= 10; i++) {
			invest(a, "项目" + i, 1000 * i, "0.12", 6, from(-2, -i));
		}
		NewInvestrecordAct act = fromUserCentre(R.id.ImgBut2, NewInvestrecordAct.class);
		ListView list = list(act, R.id.rechargecode_listview);
		waitFor(() -> rows(list) == 8);
		View first = row(list, 0);
		assertEquals("项目10", text(first, R.id.texProjectName));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(from(-2, -10)), text(first, R.id.texProjecttime));
		assertEquals("10,000", text(first, R.id.textInvestMoney));
		assertEquals(".00", text(first, R.id.textInvestMoney_yvshu));
		// two months of 1% paid, four to come
		assertEquals("200", text(first, R.id.textInterestPaid));
		assertEquals("400", text(first, R.id.textInterestUnpaid));

		pull(act, R.id.rechargecode_listview, false);
		waitFor(() -> rows(list) == 10);
		assertEquals("项目1", text(row(list, 9), R.id.texProjectName));

		invest(a, "新项目", 500, "0.12", 3, from(0, -1));
		pull(act, R.id.rechargecode_listview, true);
		waitFor(() -> rows(list) == 8 && "新项目".equals(text(row(list, 0), R.id.texProjectName)));
	}

	static Date plus(Date start, int months) {
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		c.add(Calendar.MONTH, months);
		return c.getTime();
	}

	static String month(Date date) {
		return new SimpleDateFormat("yyyy-M").format(date);
	}

	@Test
	public void incomePlanTabsLoadAndARowOpensItsMonthDetail() throws Exception {
		Account a = login(true);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -3);
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		// from the 1st of the month three months ago, and from the 1st of this month
		Date first = c.getTime(), second = plus(first, 3);
		invest(a, "甲", 12000, "0.12", 6, first); // 120 a month: 3 months paid, 3 to come
		invest(a, "乙", 6000, "0.12", 2, second); // 60 a month, 2 to come, on the days 甲 pays
		NewIncomePlanAct act = fromUserCentre(R.id.ImgBut3, NewIncomePlanAct.class);
		ListView planned = list(act, R.id.incomeplan_listviewR);
		waitFor(() -> rows(planned) == 3);
		assertEquals(month(plus(first, 4)), text(row(planned, 0), R.id.plan_time));
		assertEquals("180.00", text(row(planned, 0), R.id.plan_new));
		assertEquals("12,000.00", text(row(planned, 2), R.id.plan_old));

		click(act, R.id.incomeL);
		assertEquals(View.VISIBLE, act.findViewById(R.id.incomeplan_L).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.incomeplan_R).getVisibility());
		ListView received = list(act, R.id.incomeplan_listviewL);
		waitFor(() -> rows(received) == 3);
		assertEquals(month(plus(first, 3)), text(row(received, 0), R.id.plan_time));
		assertEquals("120.00", text(row(received, 0), R.id.plan_new));
		assertEquals("0.00", text(row(received, 0), R.id.plan_old));

		click(act, R.id.incomeR);
		View tapped = row(planned, 1);
		planned.performItemClick(tapped, 2, 2);
		DetailAct detail = next(act, DetailAct.class);
		String[] ym = month(plus(first, 5)).split("-");
		assertTrue(detail.getIntent().getBooleanExtra("R", false));
		assertEquals(ym[0], detail.getIntent().getStringExtra("year"));
		assertEquals(ym[1], detail.getIntent().getStringExtra("month"));
		ListView items = list(detail, R.id.incomeplan_detail_listviewL);
		waitFor(() -> rows(items) == 2);
		View interest = row(items, 0), both = row(items, 1);
		assertEquals("甲", text(interest, R.id.detail_porjectname));
		assertEquals("120.00元", text(interest, R.id.detail_money));
		assertEquals(View.GONE, interest.findViewById(R.id.detail_bengjin).getVisibility());
		assertEquals(View.VISIBLE, interest.findViewById(R.id.detail_lixi).getVisibility());
		assertEquals("乙", text(both, R.id.detail_porjectname));
		assertEquals("6060.00元", text(both, R.id.detail_money));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(plus(second, 2)), text(both, R.id.detail_time));
		assertEquals(View.VISIBLE, both.findViewById(R.id.detail_bengjin).getVisibility());
		assertEquals(View.VISIBLE, both.findViewById(R.id.detail_lixi).getVisibility());
	}

	@Test
	public void incomePlanPullUpShowsEachMonthOnce() throws Exception {
		Account a = login(true);
		Date start = from(0, -1);
		invest(a, "丙", 12000, "0.12", 20, start);
		NewIncomePlanAct act = fromUserCentre(R.id.ImgBut3, NewIncomePlanAct.class);
		ListView planned = list(act, R.id.incomeplan_listviewR);
		waitFor(() -> rows(planned) == 8);
		// the received tab pages on its own
		click(act, R.id.incomeL);
		toast("没有获取到数据");
		pull(act, R.id.incomeplan_listviewL, false);
		toast("没有更多数据");
		click(act, R.id.incomeR);
		// a pull-up that fails leaves its page to be asked for again
		failedPull(a, act, R.id.incomeplan_listviewR);
		pull(act, R.id.incomeplan_listviewR, false);
		waitFor(() -> rows(planned) == 16);
		for (int i = 0; i < 16; i++) {
			assertEquals(month(plus(start, i + 1)), text(row(planned, i), R.id.plan_time));
		}
	}

	@Test
	public void theChooserOpensEitherFlowAndTheDateRangeQueriesTheDepositoryFlow() throws Exception {
		Account a = login(true);
		move(a, "cup", "0", 800, "充值", from(-1, 0));
		move(a, "cup", "1", 300, "提现", from(-30, 0));
		move(a, "cup", "1", 100, "投资", from(0, 3));
		InvestChooseActivity choose = fromUserCentre(R.id.ImgBut4, InvestChooseActivity.class);
		click(choose, R.id.huifu);
		assertEquals("汇付资金流水", text(next(choose, NewFundrecordAct.class), R.id.title_ActivityName));
		click(choose, R.id.huishang);
		InvestrecordTimeAct act = next(choose, InvestrecordTimeAct.class);
		assertEquals("徽商资金流水", text(act, R.id.title_ActivityName));

		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date(), week = new Date(), month = new Date(), twoMonths = new Date();
		week.setDate(week.getDate() - 7);
		month.setMonth(month.getMonth() - 1);
		twoMonths.setMonth(twoMonths.getMonth() - 2);
		int[] buttons = { R.id.ImgBut2, R.id.ImgBut3, R.id.ImgBut4, R.id.ImgBut1 };
		Date[] starts = { week, month, twoMonths, today };
		for (int i = 0; i < buttons.length; i++) {
			click(act, buttons[i]);
			assertEquals(day.format(starts[i]), text(act, R.id.startdata));
			assertEquals(day.format(today), text(act, R.id.enddata));
			for (int b : buttons) {
				// the chosen preset white on blue, the others blue
				assertEquals(b == buttons[i] ? 0xffffffff : 0xff2ea7e0,
						((TextView) act.findViewById(b)).getCurrentTextColor());
			}
		}

		// the start wheels: a year back, to January the 1st
		click(act, R.id.tv_date);
		assertTrue(act.menuWindow.isShowing());
		Calendar now = Calendar.getInstance();
		drag(act.year, 1);
		drag(act.month, now.get(Calendar.MONTH));
		drag(act.day, now.get(Calendar.DATE) - 1);
		act.menuWindow.getContentView().findViewById(R.id.set).performClick();
		String start = (now.get(Calendar.YEAR) - 1) + "-01-01";
		assertEquals(start, text(act, R.id.startdata));
		assertEquals(null, act.menuWindow);

		click(act, R.id.chaxun);
		NewFundrecordHuishangAct flow = next(act, NewFundrecordHuishangAct.class);
		assertEquals(start, flow.getIntent().getStringExtra("startdata"));
		assertEquals(day.format(today), flow.getIntent().getStringExtra("enddata"));
		ListView list = list(flow, R.id.rechargecode_listview);
		waitFor(() -> rows(list) == 1);
		View row = row(list, 0);
		assertEquals("充值", text(row, R.id.jiangliInfo));
		assertEquals("+800.00", text(row, R.id.jiangliMoney));
		assertEquals(day.format(from(-1, 0)), text(row, R.id.jiangliTime));
	}

	/** A finger drag of the wheel down by "items" rows (to earlier items), then let go. */
	static void drag(View wheel, int items) {
		assertTrue(wheel.getHeight() > 0);
		int rowHeight = wheel.getHeight() / 5;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + items * rowHeight, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + items * rowHeight, 0));
	}

	@Test
	public void eachFundFlowListsItsRowsAndPagesOn() throws Exception {
		Account a = login(true);
		for (int i = 1; i <= 10; i++) {
			move(a, "huifu", i % 2 == 0 ? "1" : "0", i % 2 == 0 ? 50 * i : 100 * i, "汇付" + i, from(0, i - 20));
		}
		for (int i = 1; i <= 13; i++) {
			move(a, "cup", "0", 1000 + i, "徽商" + i, from(0, i - 20));
		}
		NewFundrecordAct huifu = open(NewFundrecordAct.class, new Intent());
		ListView list = list(huifu, R.id.rechargecode_listview);
		waitFor(() -> rows(list) == 8);
		View newest = row(list, 0);
		assertEquals("汇付10", text(newest, R.id.jiangliInfo));
		assertEquals("500.00", text(newest, R.id.jiangliMoney));
		// 100 + 300 + 500 + 700 + 900 in, 100 + 200 + ... + 500 out
		assertEquals("余额：1,000.00", text(newest, R.id.jiangliYvE));
		pull(huifu, R.id.rechargecode_listview, false);
		waitFor(() -> rows(list) == 10);
		assertEquals("汇付1", text(row(list, 9), R.id.jiangliInfo));
		assertEquals("+100.00", text(row(list, 9), R.id.jiangliMoney));

		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		NewFundrecordHuishangAct cup = open(NewFundrecordHuishangAct.class, new Intent()
				.putExtra("startdata", day.format(from(-1, 0))).putExtra("enddata", day.format(new Date())));
		ListView cupList = list(cup, R.id.rechargecode_listview);
		waitFor(() -> rows(cupList) == 10);
		assertEquals("徽商13", text(row(cupList, 0), R.id.jiangliInfo));
		assertEquals("余额：13,091.00", text(row(cupList, 0), R.id.jiangliYvE));
		pull(cup, R.id.rechargecode_listview, false);
		waitFor(() -> rows(cupList) == 13);
		assertEquals("徽商3", text(row(cupList, 10), R.id.jiangliInfo));
		assertEquals("徽商1", text(row(cupList, 12), R.id.jiangliInfo));
	}

	@Test
	public void rewardsListWithTheirTwoBalances() throws Exception {
		Account a = login(true);
		// project 101 rewards 1% of the money
		invest(a, "甲", 10000, "0.12", 6, from(-1, 0));
		invest(a, "乙", 5000, "0.12", 6, from(0, -10));
		invest(a, "丙", 20000, "0.12", 6, from(0, 3));
		NewRewardrecordAct act = fromUserCentre(R.id.ImgBut5, NewRewardrecordAct.class);
		ListView list = list(act, R.id.rechargecode_listview);
		waitFor(() -> rows(list) == 3);
		assertEquals("150.00", text(act, R.id.jiangli_l));
		assertEquals("200.00", text(act, R.id.jiangli_R));
		View inactive = row(list, 0), last = row(list, 2);
		assertEquals("投资丙奖励", text(inactive, R.id.jiangliInfo));
		assertEquals("200.00", text(inactive, R.id.jiangliMoney));
		assertEquals(View.VISIBLE, inactive.findViewById(R.id.jaingli_item_redhead).getVisibility());
		assertEquals("投资甲奖励", text(last, R.id.jiangliInfo));
		assertEquals("余额：100.00", text(last, R.id.jiangliYvE));
		assertEquals(View.GONE, last.findViewById(R.id.jaingli_item_redhead).getVisibility());
	}

	/** A pull-up while the login has lapsed; the user logs in again once it has failed. */
	public static void failedPull(Account a, Activity activity, int id) throws Exception {
		StandIn.platform.dropToken(prefs("user").getString("token", null));
		pull(activity, id, false);
		waitFor(() -> StandIn.quiet(300));
		loggedIn(a);
	}

	@Test
	public void rewardsPagesShowAfterAFailedPage() throws Exception {
		Account a = login(true);
		for (int i = 1; i <= 9; i++) {
			invest(a, "项目" + i, 1000, "0.12", 6, from(0, -i));
		}
		NewRewardrecordAct act = open(NewRewardrecordAct.class, new Intent());
		ListView list = list(act, R.id.rechargecode_listview);
		waitFor(() -> rows(list) == 8);
		failedPull(a, act, R.id.rechargecode_listview);
		pull(act, R.id.rechargecode_listview, false);
		waitFor(() -> rows(list) == 9);

		// the first page fails: a pull's page shows
		StandIn.platform.dropToken(prefs("user").getString("token", null));
		NewRewardrecordAct again = open(NewRewardrecordAct.class, new Intent());
		waitFor(() -> StandIn.quiet(300));
		loggedIn(a);
		pull(again, R.id.rechargecode_listview, false);
		waitFor(() -> rows(list(again, R.id.rechargecode_listview)) == 1);
	}

	@Test
	public void noRecordsAndTheEndOfTheRecordsAreTold() throws Exception {
		Account a = login(true);
		open(NewInvestrecordAct.class, new Intent());
		toast("没有获取到数据");
		for (int i = 1; i <= 8; i++) {
			move(a, "huifu", "0", 10, "充值", from(0, -i));
		}
		NewFundrecordAct act = open(NewFundrecordAct.class, new Intent());
		ListView list = list(act, R.id.rechargecode_listview);
		waitFor(() -> rows(list) == 8);
		pull(act, R.id.rechargecode_listview, false);
		toast("没有更多数据");
		assertEquals(8, rows(list));
		assertFalse(act.isRefreshing);
	}

	@Test
	public void statisticsShowTheDepositoryBalanceAloneBeforeTransactionsAreEnabled() throws Exception {
		login(false);
		prefs("user").edit().putString("cup_money", "2500").commit();
		NewStatisticsAct act = open(NewStatisticsAct.class, new Intent());
		assertEquals("2,500.00", text(act, R.id.statistics_left_top));
		// the same where the locale writes a decimal comma
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("2,500.00", text(open(NewStatisticsAct.class, new Intent()), R.id.statistics_left_top));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
