package com.lorvavio.Touzi;

import static com.lorvavio.userCenter.RecordsTest.failedPull;
import static com.lorvavio.userCenter.RecordsTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.AppTest;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.hongbao.HongbaoActivity;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.logon.regest.NewPhoneNumActivity;
import com.lorvavio.userCenter.NewInvestrecordAct;
import com.lorvavio.view.activitys.TabsActivity;
import com.lorvavio.yinglian.ui.YingLianCongziActivity;
import com.lorvavio.yinglian.ui.YingLianKaiTongHuiShangDianziActivity;
import com.lorvavio.yinglian.ui.YingLianQieHuanKaActivity;
import com.torsarex.aiqianbang.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.InvestApi;
import standin.Platform;
import standin.StandIn;

public class TouziTest extends AppTest {
	/** An account with a ready bank account (or the given cup_status), logged in as the login callbacks do. */
	static Platform.Account logIn(String cupStatus, double balance, double reward) throws Exception {
		Platform.Account a = StandIn.platform.addAccount("13900000001", "tom", "secret1", true);
		a.cupStatus = cupStatus;
		a.accountMoney = balance;
		a.rewardMoney = reward;
		loggedIn(a);
		return a;
	}

	/** Opens the project's invest screen from its row on the projects tab. */
	static <T extends Activity> T fromProjectsTab(Class<T> type, String id) throws Exception {
		String name = InvestApi.project(id).getString("name");
		TabsActivity tabs = start(TabsActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) tabs.findViewById(R.id.project_listview)).getRefreshableView();
		View[] row = new View[1];
		waitFor(() -> {
			for (int i = 1; list.getAdapter() != null && i < list.getCount(); i++) {
				View v = list.getAdapter().getView(i, null, list);
				if (name.equals(((TextView) v.findViewById(R.id.project_company_name)).getText().toString())) {
					row[0] = v;
					return true;
				}
			}
			return false;
		});
		row[0].findViewById(R.id.project_line_allcontent).performClick();
		return next(tabs, type);
	}

	/** Opens it from the projects tab and waits for the account's figures. */
	static <T extends Activity> T load(Class<T> type, String id) throws Exception {
		T screen = fromProjectsTab(type, id);
		waitFor(() -> !text(screen, R.id.touzi_zhanghu_yue).isEmpty());
		return screen;
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the dialog with this message and presses its positive button. */
	static void confirm(String message) {
		waitFor(() -> message.equals(message(dialog())) && dialog().isShowing());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
	}

	/** Types into a box as the keyboard does: an edit of its text, which also clears an error shown before. */
	static void enter(Activity a, int id, String text) {
		EditText box = (EditText) a.findViewById(id);
		box.getText().replace(0, box.length(), text);
		waitFor(() -> true);
	}

	static CharSequence error(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getError();
	}

	static ListView list(HongbaoActivity picker) {
		return ((PullToRefreshListView) picker.findViewById(R.id.wjhongbao_listView)).getRefreshableView();
	}

	/** Taps row i (from 0) of the picker's list; the list's header row comes first. */
	static void tap(HongbaoActivity picker, int i) {
		ListView list = list(picker);
		list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, 0);
		waitFor(() -> true);
	}

	/** Opens the picker from the screen's button, waits for its first page. */
	static HongbaoActivity picker(Activity screen, int button, int rows) {
		click(screen, button);
		HongbaoActivity picker = next(screen, HongbaoActivity.class);
		waitFor(() -> list(picker).getAdapter() != null && list(picker).getAdapter().getCount() == rows + 1);
		return picker;
	}

	/** Hands the picker's result back to the screen that started it. */
	static void back(Activity screen, HongbaoActivity picker) {
		assertTrue(picker.isFinishing());
		shadowOf(screen).receiveResult(new Intent(screen, HongbaoActivity.class), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	static JSONObject reward(Platform.Account a, String type, String value) throws Exception {
		for (JSONObject r : StandIn.platform.part(InvestApi.State.class).rewards(a)) {
			if (r.getString("type").equals(type) && r.getString("1".equals(type) ? "money" : "percentage").equals(value)) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void termProjectShowsItselfAndInvestsWithRewardMoney() throws Exception {
		Platform.Account a = logIn("3", 10000, 50);
		TouZiActivityNew screen = load(TouZiActivityNew.class, "101");
		ProgressBar bar = (ProgressBar) screen.findViewById(R.id.progressBar1);
		waitFor(() -> text(screen, R.id.rongzi_yue_text).length() > 0 && bar.getProgress() == 35);
		assertEquals("娱乐帮101号", text(screen, R.id.wjproject_name));
		assertEquals("8.5%", text(screen, R.id.touzi_shouyi));
		assertEquals("10000.00", text(screen, R.id.touzi_zhanghu_yue));
		assertEquals("50.00", text(screen, R.id.touzi_jianglijin_yue));
		assertEquals("32.5万", text(screen, R.id.wj_left_money));

		enter(screen, R.id.touzi_touzi_jine, "1000");
		enter(screen, R.id.touzi_jianglijin_shiyong, "50");
		assertEquals("您使用了奖励金：50元", text(screen, R.id.wj_touzi_xuanze));
		// with reward money, neither a red packet nor a rate coupon can be picked
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.wj_hongbao_use).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.wj_jiaxijuan_use).getVisibility());
		click(screen, R.id.touzi_touzi);
		confirm("您确定投资1000元吗？");
		confirm("投资成功，您投资了娱乐帮101号 1000元");
		waitFor(() -> text(screen, R.id.touzi_zhanghu_yue).equals("9050.00"));
		assertEquals("0.00", text(screen, R.id.touzi_jianglijin_yue));
		waitFor(() -> text(screen, R.id.wj_left_money).equals("32.4万"));
		assertEquals("9050.00", prefs("user").getString("cup_money", ""));

		assertEquals(9050, a.accountMoney, 0.001);
		assertEquals(0, a.rewardMoney, 0.001);
		assertEquals(1000, a.totalCapital, 0.001);
		assertEquals("1000.00", a.investments.get(0).getString("invest_money"));
		assertEquals("950.00", a.fundMoves.get(0).getString("money"));
		assertEquals("176000", InvestApi.project("101").getString("totalinvest"));
		// my investments show the interest investing booked at the project's 8.5%: 7.08 a month for 6 months
		assertEquals("42.48", Platform.money(a.waitInterest));
		TabsActivity tabs = start(TabsActivity.class, new Intent());
		click(tabs, R.id.query_fragment);
		click(tabs, R.id.ImgBut2);
		NewInvestrecordAct record = next(tabs, NewInvestrecordAct.class);
		ListView list = ((PullToRefreshListView) record.findViewById(R.id.rechargecode_listview)).getRefreshableView();
		waitFor(() -> list.getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("42.48", ((TextView) row.findViewById(R.id.textInterestUnpaid)).getText() + ""
				+ ((TextView) row.findViewById(R.id.textInterestUnpaid_yvshu)).getText());

		// the details page of the project shows the new remaining sum
		TouZiActivityNew again = load(TouZiActivityNew.class, "101");
		click(again, R.id.wjxiangqingpage);
		waitFor(() -> text(again, R.id.rongzi_yue_text).equals("剩余可投：324000元"));
		assertEquals(View.VISIBLE, again.findViewById(R.id.rel_rel2).getVisibility());
		assertTrue(text(again, R.id.canpingqingkuang_text).contains("担保公司"));
	}

	@Test
	public void termProjectInvestsWithAPickedRateCoupon() throws Exception {
		Platform.Account a = logIn("3", 10000, 50);
		TouZiActivityNew screen = load(TouZiActivityNew.class, "101");
		enter(screen, R.id.touzi_touzi_jine, "1000");
		HongbaoActivity picker = picker(screen, R.id.wj_jiaxijuan_use, 3);
		assertEquals("加息券", text(picker, R.id.title_ActivityName));
		tap(picker, 0);
		back(screen, picker);
		assertEquals("您使用了加息券：0.5%", text(screen, R.id.wj_touzi_xuanze));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.wj_touzi_xuanze).getVisibility());

		click(screen, R.id.touzi_touzi);
		confirm("您确定投资1000元吗？");
		confirm("投资成功，您投资了娱乐帮101号 1000元");
		waitFor(() -> text(screen, R.id.touzi_zhanghu_yue).equals("9000.00"));
		assertEquals("1", reward(a, "2", "0.5").getString("status"));
		assertEquals("0.09", a.investments.get(0).getString("interest_rate"));
		assertEquals(50, a.rewardMoney, 0.001);
	}

	@Test
	public void termAmountAndRewardAreCheckedAsTyped() throws Exception {
		logIn("3", 1000, 200);
		TouZiActivityNew screen = load(TouZiActivityNew.class, "102");
		waitFor(() -> text(screen, R.id.wj_left_money).equals("8.0万"));
		click(screen, R.id.touzi_touzi);
		assertEquals("请输入投资金额", error(screen, R.id.touzi_touzi_jine));
		enter(screen, R.id.touzi_touzi_jine, "50");
		assertEquals("最低投资:100元", error(screen, R.id.touzi_touzi_jine));
		enter(screen, R.id.touzi_touzi_jine, "150");
		assertEquals("追加最低：100的倍数", error(screen, R.id.touzi_touzi_jine));
		click(screen, R.id.touzi_touzi);
		assertNull(dialog());

		// above what is left: cut to the remaining sum
		enter(screen, R.id.touzi_touzi_jine, "90000");
		assertEquals("80000", text(screen, R.id.touzi_touzi_jine));
		// a reward above the reward money is cut to it, one above the amount is refused
		enter(screen, R.id.touzi_jianglijin_shiyong, "300");
		assertEquals("200.00", text(screen, R.id.touzi_jianglijin_shiyong));
		assertEquals("您使用了奖励金：200.00元", text(screen, R.id.wj_touzi_xuanze));
		// above balance + reward: the recharge prompt, then the recharge screen for what is missing
		click(screen, R.id.touzi_touzi);
		confirm("您的账户余额不足,立即充值？");
		Intent recharge = shadowOf(screen).getNextStartedActivity();
		assertEquals(YingLianCongziActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals("78800.00", recharge.getStringExtra("need"));

		enter(screen, R.id.touzi_touzi_jine, "100");
		enter(screen, R.id.touzi_jianglijin_shiyong, "150");
		assertEquals("奖励金大于投资金额", error(screen, R.id.touzi_jianglijin_shiyong));
	}

	@Test
	public void termInvestRefusedByTheServerShowsWhyAndRefreshes() throws Exception {
		Platform.Account a = logIn("3", 100000, 0);
		TouZiActivityNew screen = load(TouZiActivityNew.class, "102");
		waitFor(() -> text(screen, R.id.wj_left_money).equals("8.0万"));
		enter(screen, R.id.touzi_touzi_jine, "80000");
		// someone else invests meanwhile
		InvestApi.project("102").put("totalinvest", "120100").put("progress", "0.6005");
		click(screen, R.id.touzi_touzi);
		confirm("您确定投资80000元吗？");
		confirm("投资金额大于项目剩余可投金额79900元");
		waitFor(() -> text(screen, R.id.wj_left_money).equals("7.99万"));
		assertEquals(100000, a.accountMoney, 0.001);
		assertTrue(a.investments.isEmpty());
	}

	@Test
	public void demandProductInvestsWithAPickedRedPacketAndTellsTheUserCentre() throws Exception {
		Platform.Account a = logIn("3", 10000, 0);
		int[] refreshes = new int[1];
		BroadcastReceiver userCentre = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshes[0]++;
			}
		};
		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
		broadcasts.registerReceiver(userCentre, new IntentFilter("android.intent.action.CART_BROADCAST"));
		TouZiActivityWBQ screen = load(TouZiActivityWBQ.class, "103");
		assertEquals("8.5%", text(screen, R.id.touzi_shouyi));
		assertEquals("80.0万", text(screen, R.id.wj_left_money));

		enter(screen, R.id.touzi_touzi_jine, "1000");
		HongbaoActivity picker = picker(screen, R.id.wj_hongbao_use, 8);
		assertEquals("红包", text(picker, R.id.title_ActivityName));
		tap(picker, 1);
		back(screen, picker);
		assertEquals("您使用了红包：10元", text(screen, R.id.wj_touzi_xuanze));

		int before = refreshes[0];
		click(screen, R.id.touzi_touzi);
		confirm("您已选择红包或加息券，确定投资1000元吗？");
		confirm("投资成功，您投资了旺宝强103号 1000元");
		waitFor(() -> text(screen, R.id.touzi_zhanghu_yue).equals("9010.00"));
		assertEquals("79.9万", text(screen, R.id.wj_left_money));
		assertTrue(refreshes[0] > before);
		broadcasts.unregisterReceiver(userCentre);
		assertEquals("1", reward(a, "1", "10").getString("status"));
		assertEquals("201000", InvestApi.project("103").getString("totalinvest"));
		assertEquals(2, a.fundMoves.size());

		// a new amount drops the picked red packet and its line
		enter(screen, R.id.touzi_touzi_jine, "2000");
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.wj_touzi_xuanze).getVisibility());
		assertEquals("0", prefs("ids").getString("hongbaoId", ""));
	}

	@Test
	public void demandAmountAndRewardChecksGateTheInvestButton() throws Exception {
		logIn("3", 1000, 10);
		TouZiActivityWBQ screen = load(TouZiActivityWBQ.class, "104");
		waitFor(() -> text(screen, R.id.touzi_jianglijin_yue).equals("10.00"));
		enter(screen, R.id.touzi_touzi_jine, "50");
		assertEquals("最低投资:100元", error(screen, R.id.touzi_touzi_jine));
		enter(screen, R.id.touzi_touzi_jine, "900100");
		assertEquals("金额大于还需投资", error(screen, R.id.touzi_touzi_jine));
		enter(screen, R.id.touzi_touzi_jine, "150");
		assertEquals("追加最低：100的倍数", error(screen, R.id.touzi_touzi_jine));
		click(screen, R.id.touzi_touzi);
		assertNull(dialog());

		enter(screen, R.id.touzi_touzi_jine, "500");
		enter(screen, R.id.touzi_jianglijin_shiyong, "20");
		assertEquals("您的奖励金余额不足", error(screen, R.id.touzi_jianglijin_shiyong));
		click(screen, R.id.touzi_touzi);
		assertNull(dialog());

		enter(screen, R.id.touzi_jianglijin_shiyong, "5");
		enter(screen, R.id.touzi_touzi_jine, "2000");
		click(screen, R.id.touzi_touzi);
		confirm("您的账户余额不足,立即充值？");
		Intent recharge = shadowOf(screen).getNextStartedActivity();
		assertEquals(YingLianCongziActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals("995.00", recharge.getStringExtra("need"));
	}

	@Test
	public void cardStatusStopsAnInvestmentAndEachDialogOpensItsScreen() throws Exception {
		String[][] cases = { { "0", "手机号未认证,立即认证？", NewPhoneNumActivity.class.getName() },
				{ "1", "您未开通银联账户,立即开通？", YingLianKaiTongHuiShangDianziActivity.class.getName() },
				{ "2", "您未绑定银行卡,立即绑卡？", YingLianQieHuanKaActivity.class.getName() } };
		Platform.Account a = logIn("0", 10000, 0);
		for (String[] c : cases) {
			a.cupStatus = c[0];
			TouZiActivityNew screen = load(TouZiActivityNew.class, "101");
			waitFor(() -> c[0].equals(prefs("user").getString("cup_status", "")));
			enter(screen, R.id.touzi_touzi_jine, "1000");
			click(screen, R.id.touzi_touzi);
			confirm(c[1]);
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(c[2], next.getComponent().getClassName());
		}
		TouZiActivityWBQ demand = load(TouZiActivityWBQ.class, "103");
		click(demand, R.id.touzi_touzi);
		confirm("您未绑定银行卡,立即绑卡？");
		assertEquals("绑定银行卡", shadowOf(demand).getNextStartedActivity().getStringExtra("title"));
		assertTrue(a.investments.isEmpty());

		// after logout (token "") the amount box asks for a login and the invest button opens the login screen
		prefs("user").edit().putString("token", "").commit();
		// (a repaying project opens without a login)
		TouZiActivityNew out = fromProjectsTab(TouZiActivityNew.class, "109");
		enter(out, R.id.touzi_touzi_jine, "1000");
		assertEquals("请您先登录..", error(out, R.id.touzi_touzi_jine));
		click(out, R.id.touzi_touzi);
		confirm("您未登陆，现在去登陆吗？");
		assertEquals(NewLoginAndRegestActivity.class.getName(),
				shadowOf(out).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickerPagesItsListsAndRefusesUsedOrUnmetOnes() throws Exception {
		Platform.Account a = logIn("3", 10000, 0);
		reward(a, "1", "5").put("status", "1");
		TouZiActivityNew screen = load(TouZiActivityNew.class, "101");
		enter(screen, R.id.touzi_touzi_jine, "600");
		HongbaoActivity picker = picker(screen, R.id.wj_hongbao_use, 8);
		View first = list(picker).getAdapter().getView(1, null, list(picker));
		assertEquals("红包已使用", ((TextView) first.findViewById(R.id.hongbao_timeout)).getText().toString());
		View second = list(picker).getAdapter().getView(2, null, list(picker));
		assertEquals("注：该红包满500可以使用",
				((TextView) second.findViewById(R.id.hongbao_shiyongtiaojian)).getText().toString());
		assertEquals("还有30天后过期", ((TextView) second.findViewById(R.id.hongbao_timeout)).getText().toString());

		// a pull-up that fails leaves its page to be asked for again
		failedPull(a, picker, R.id.wjhongbao_listView);
		// pull up at the list's end: the second page
		pull(picker, R.id.wjhongbao_listView, false);
		waitFor(() -> list(picker).getAdapter().getCount() == 10);

		tap(picker, 0);
		assertEquals("该红包您已经使用过了，请选择其他红包", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		tap(picker, 2);
		confirm("您已投资金额低于1000.00元，请重新输入投资金！");
		back(screen, picker);
		assertEquals("0", prefs("ids").getString("hongbaoId", ""));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.wj_touzi_xuanze).getVisibility());
		List<JSONObject> rewards = StandIn.platform.part(InvestApi.State.class).rewards(a);
		assertEquals("0", rewards.get(2).getString("status"));

		// rate coupons: their own list; leaving without a pick picks none
		HongbaoActivity coupons = picker(screen, R.id.wj_jiaxijuan_use, 3);
		View row = list(coupons).getAdapter().getView(1, null, list(coupons));
		assertEquals("0.5", ((TextView) row.findViewById(R.id.jiaxijuan_money)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.jiaxijuan_imageView_use).getVisibility());
		click(coupons, R.id.backtext);
		back(screen, coupons);
		assertEquals("0", prefs("ids").getString("hongbaoId", ""));
	}

	@Test
	public void pickerWhoseFirstLoadFailedShowsThePageAPullUpLoads() throws Exception {
		Platform.Account a = logIn("3", 10000, 0);
		TouZiActivityNew screen = load(TouZiActivityNew.class, "101");
		enter(screen, R.id.touzi_touzi_jine, "600");
		StandIn.platform.dropToken(prefs("user").getString("token", null));
		click(screen, R.id.wj_hongbao_use);
		HongbaoActivity picker = next(screen, HongbaoActivity.class);
		waitFor(() -> StandIn.quiet(300));
		loggedIn(a);
		pull(picker, R.id.wjhongbao_listView, false);
		waitFor(() -> list(picker).getAdapter() != null && list(picker).getAdapter().getCount() == 2);
	}

	@Test
	public void contractPageOpensForTheProject() throws Exception {
		logIn("3", 0, 0);
		TouZiActivityNew screen = load(TouZiActivityNew.class, "102");
		click(screen, R.id.xieyi);
		ShowProtocolActivity contract = next(screen, ShowProtocolActivity.class);
		assertEquals("查看协议", text(contract, R.id.title_ActivityName));
		String url = shadowOf((WebView) contract.findViewById(R.id.showpro_linear_webview)).getLastLoadedUrl();
		assertEquals(ApiConstants.PROTOCOL + "102", url);
		try (InputStream in = new URL(url).openStream(); Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			String html = page.next();
			assertTrue(html.contains("爱车贷102号") && html.contains("借款金额：200000元"));
		}
		click(contract, R.id.backtext);
		assertTrue(contract.isFinishing());
	}
}
