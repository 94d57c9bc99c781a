package com.lorvavio.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.logon.regest.NewPhoneNumActivity;
import com.lorvavio.message.ui.NewMessageHomePagerActivity;
import com.lorvavio.more.LogoutAct;
import com.lorvavio.userCenter.InvestChooseActivity;
import com.lorvavio.userCenter.InvestrecordTimeAct;
import com.lorvavio.userCenter.NewIncomePlanAct;
import com.lorvavio.userCenter.NewInvestrecordAct;
import com.lorvavio.userCenter.NewRewardrecordAct;
import com.lorvavio.userCenter.NewStatisticsAct;
import com.lorvavio.view.activitys.TabsActivity;
import com.lorvavio.web.ui.OpenUrlAct2;
import com.lorvavio.yinglian.ui.YingLianCongziActivity;
import com.lorvavio.yinglian.ui.YingLianHuiShangSetPassWebViewActivity;
import com.lorvavio.yinglian.ui.YingLianKaiTongHuiShangDianziActivity;
import com.lorvavio.yinglian.ui.YingLianQieHuanKaActivity;
import com.lorvavio.yinglian.ui.YingLianTixianActivity;
import com.lorvavio.yinglian.ui.YingLianTixianChooseActivity;
import com.torsarex.aiqianbang.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Platform.Account;
import standin.StandIn;

/** The user centre: the account figures, their refresh, and where its buttons lead. */
public class UserCenterTest extends TabsTestBase {
	/** Opens the user-centre tab (a new one each time, as the tab host does). */
	private static View userCentre(TabsActivity tabs) {
		click(tabs, R.id.query_fragment);
		return shown(tabs, UserCenterFragment.class).getView();
	}

	private static String shows(View centre, int id) {
		return ((TextView) centre.findViewById(id)).getText().toString();
	}

	/** Taps a button of the user centre and returns the screen it opened (null if none). */
	private static Intent tap(TabsActivity tabs, View centre, int id) {
		centre.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(tabs).getNextStartedActivity();
	}

	/** Confirms the dialog that shows, after checking its message, and returns the screen it opened. */
	private static Intent confirm(TabsActivity tabs, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(tabs).getNextStartedActivity();
	}

	private static void assertScreen(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** The depository account open, its card bound. */
	private static void openDepository(Account a) {
		a.realName = "张三";
		a.idNo = "110101199001011234";
		a.cardMobile = PHONE;
		a.cardNo = "6222020000001234";
		a.bankName = "工商银行";
		a.instCode = "ICBC";
		a.cupStatus = "3";
	}

	@Test
	public void theUserCentreShowsTheAccountAndStoresItsRefreshAndCard() {
		Account a = account();
		openDepository(a);
		logIn(a, PASSWORD);
		// the stand-in's figures move after the login
		a.todayEarn = 6.5;
		a.waitInterest = 500;
		a.oldInvestMoney = 1000;
		TabsActivity tabs = tabs();
		View centre = userCentre(tabs);
		// first what the login stored
		assertEquals("3.25元", shows(centre, R.id.todayIncome));
		assertEquals("¥15,450.50元", shows(centre, R.id.allMoneyMsg));
		assertEquals("¥420.00元", shows(centre, R.id.surplusIncome));
		assertEquals("¥30.50元", shows(centre, R.id.accumulativeIncome));
		assertEquals("¥10,000.00元", shows(centre, R.id.yitoujine));
		assertEquals("¥2,500.00元", shows(centre, R.id.huifusum));

		// the refresh stores what the stand-in holds now, the card info too; the tab shows them when opened again
		waitFor(() -> "6.50".equals(prefs("user").getString("today_earn", null))
				&& "6222020000001234".equals(prefs("cup_data").getString("cardNo", null)));
		assertEquals("500.00", prefs("user").getString("total_wait_interest", null));
		assertEquals("2500.00", prefs("user").getString("cup_money", null));
		assertEquals("张三", prefs("cup_data").getString("cerName", null));
		assertEquals("1234", prefs("cup_data").getString("sample", null));
		assertEquals("工商银行", prefs("cup_data").getString("inst_name", null));
		centre = userCentre(tabs);
		assertEquals("6.50元", shows(centre, R.id.todayIncome));
		assertEquals("¥500.00元", shows(centre, R.id.surplusIncome));
		assertEquals("¥15,530.50元", shows(centre, R.id.allMoneyMsg));
		assertEquals("¥2,500.00元", shows(centre, R.id.huishangsum));
		// money invested through the old account: the old account's row shows, the balance as the depository's
		assertEquals("1000.00", prefs("user").getString("invest_money", null));
		assertEquals("徽商余额（元）", shows(centre, R.id.huishangtext));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.huifu).getVisibility());
	}

	@Test
	public void aRefreshWithALoginThatEndedKeepsTheStoredFigures() throws Exception {
		Account a = account();
		a.oldMoney = 0;
		String token = loggedIn(a);
		TabsActivity tabs = tabs();
		StandIn.platform.dropToken(token);
		a.todayEarn = 9;
		userCentre(tabs);
		toast("请求数据失败。");
		assertEquals("3.25", prefs("user").getString("today_earn", null));
		assertEquals(token, prefs("user").getString("token", null));
	}

	@Test
	public void theTransferPromptShowsWhileTheOldAccountHoldsMoneyAndOpensTheTransferPage() throws Exception {
		Account a = account();
		openDepository(a);
		String token = loggedIn(a);
		TabsActivity tabs = tabs();
		userCentre(tabs);
		Intent page = confirm(tabs, "示例理财平台已切换至徽商存款系统，您的汇付账户尚有余额2500.00元，资金将在一到三个工作日内到账，是否转入到徽商账户？");
		assertScreen(OpenUrlAct2.class, page);
		assertEquals("https://www.lending-platform.example/cup/user/trans?clien_type=2&version=2.3.1&client_type=2&token="
				+ token, page.getStringExtra("url"));
		assertEquals("zhuanzhang", page.getStringExtra("fromUserCenter"));
		OpenUrlAct2 transfer = start(OpenUrlAct2.class, page);
		assertEquals("转账", text(transfer, R.id.title_ActivityName));
		String url = shadowOf((WebView) transfer.findViewById(R.id.webview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("汇付账户余额：2500.00元"));
		}

		// an empty old account: no prompt (once the first refresh has stored what it brought)
		waitFor(() -> prefs("user").contains("cup_money"));
		a.oldMoney = 0;
		loggedIn(a);
		ShadowAlertDialog.reset();
		userCentre(tabs);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The screen a reply opens: the one a tap opened already, or the next one. */
	private static Intent afterReply(TabsActivity tabs, Intent opened) {
		Intent[] next = { opened };
		waitFor(() -> next[0] != null || (next[0] = shadowOf(tabs).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The card status changes at the stand-in; opening the tab again refreshes what the app holds. */
	private View after(TabsActivity tabs, Account a, String cupStatus) {
		settle();
		a.cupStatus = cupStatus;
		View centre = userCentre(tabs);
		waitFor(() -> cupStatus.equals(prefs("user").getString("cup_status", null)));
		return centre;
	}

	@Test
	public void rechargeAndWithdrawRouteByTheCardStatus() throws Exception {
		Account a = account();
		a.oldMoney = 0;
		loggedIn(a);
		TabsActivity tabs = tabs();
		View centre = userCentre(tabs);
		assertEquals(null, tap(tabs, centre, R.id.butRecharge));
		assertScreen(NewPhoneNumActivity.class, confirm(tabs, "手机号未认证,立即认证？"));

		centre = after(tabs, a, "1");
		assertEquals(null, tap(tabs, centre, R.id.butRecharge));
		assertScreen(YingLianKaiTongHuiShangDianziActivity.class, confirm(tabs, "您未开通银联账户,立即开通？"));

		a.realName = "张三";
		a.idNo = "110101199001011234";
		a.cardMobile = PHONE;
		centre = after(tabs, a, "2");
		waitFor(() -> "张三".equals(prefs("cup_data").getString("cerName", null)));
		assertEquals(null, tap(tabs, centre, R.id.butRecharge));
		Intent bind = confirm(tabs, "您未绑定银行卡,立即绑卡？");
		assertScreen(YingLianQieHuanKaActivity.class, bind);
		assertEquals("绑定银行卡", bind.getStringExtra("title"));
		assertEquals("张三", bind.getStringExtra("username"));
		assertEquals(PHONE, bind.getStringExtra("userphone"));

		openDepository(a);
		centre = after(tabs, a, "3");
		Intent recharge = tap(tabs, centre, R.id.butRecharge);
		assertScreen(YingLianCongziActivity.class, recharge);
		// an account with a payment-gateway (汇付) account chooses where to withdraw from
		assertScreen(YingLianTixianChooseActivity.class, tap(tabs, centre, R.id.butUserWithdraw));

		// without one, the withdraw asks the stand-in whether the payment password is set
		a.verified = false;
		centre = after(tabs, a, "3");
		waitFor(() -> "0".equals(prefs("user").getString("transaction_enable", null)));
		String token = prefs("user").getString("token", null);
		Intent setPass = afterReply(tabs, tap(tabs, centre, R.id.butUserWithdraw));
		assertScreen(YingLianHuiShangSetPassWebViewActivity.class, setPass);
		assertEquals(ApiConstants.YINGLIAN_SETPASS + token, setPass.getStringExtra("url"));
		a.payPassword = "123456";
		assertScreen(YingLianTixianActivity.class, afterReply(tabs, tap(tabs, centre, R.id.butUserWithdraw)));
		// and the set-up dialogs stop it as they stop a recharge
		centre = after(tabs, a, "1");
		assertEquals(null, tap(tabs, centre, R.id.butUserWithdraw));
		assertScreen(YingLianKaiTongHuiShangDianziActivity.class, confirm(tabs, "您未开通银联账户,立即开通？"));
	}

	@Test
	public void theShortcutsOpenTheirScreensOrAskForALogin() throws Exception {
		TabsActivity tabs = tabs();
		View centre = userCentre(tabs);
		assertEquals(null, tap(tabs, centre, R.id.ImgBut2));
		assertScreen(NewLoginAndRegestActivity.class, confirm(tabs, "您未登陆，现在去登陆吗？"));
		assertScreen(LogoutAct.class, tap(tabs, centre, R.id.butUserLogout));

		Account a = account();
		a.oldMoney = 0;
		loggedIn(a);
		centre = userCentre(tabs);
		assertScreen(NewStatisticsAct.class, tap(tabs, centre, R.id.ImgBut1));
		assertScreen(NewInvestrecordAct.class, tap(tabs, centre, R.id.id2));
		assertScreen(NewIncomePlanAct.class, tap(tabs, centre, R.id.ImgBut3));
		assertScreen(InvestChooseActivity.class, tap(tabs, centre, R.id.id4));
		assertScreen(NewRewardrecordAct.class, tap(tabs, centre, R.id.ImgBut5));
		assertScreen(NewMessageHomePagerActivity.class, tap(tabs, centre, R.id.id6));
		// without a payment-gateway account the review goes to the depository's records
		a.verified = false;
		loggedIn(a);
		Intent review = tap(tabs, centre, R.id.ImgBut4);
		assertScreen(InvestrecordTimeAct.class, review);
		assertEquals("huishang", review.getStringExtra("fromWhere"));
	}
}
