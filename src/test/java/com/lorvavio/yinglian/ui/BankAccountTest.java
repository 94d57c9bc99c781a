package com.lorvavio.yinglian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.AppTest;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.logon.regest.NewPhoneNumActivity;
import com.lorvavio.utils.CupInfoLoader;
import com.lorvavio.view.activitys.TabsActivity;
import com.lorvavio.view.fragment.UserCenterFragment;
import com.lorvavio.web.ui.OpenUrlAct2;
import com.torsarex.aiqianbang.R;
import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BankApi;
import standin.Platform;
import standin.Platform.Account;
import standin.StandIn;

/** The depository bank account: open it, its payment password, withdraw, recharge, switch or bind a card, the banks. */
public class BankAccountTest extends AppTest {
	static final String CARD = "6217004731315642", NEW_CARD = "6225889089294039", ID_NO = "11010519491231002X";

	@Before
	public void noPluginResult() {
		// the plug-in's result is static: each test starts as after a run of the plug-in that left none
		AppParams.init();
	}

	/** A user with a verified phone whose depository account is at the given cup_status ("1" not opened). */
	static Account user(String cupStatus) {
		Account a = StandIn.platform.addAccount("13900002222", "u13900002222", "secret1", true);
		a.cupStatus = cupStatus;
		return a;
	}

	/** A user whose depository account is open, with CARD bound, the balance and the payment password. */
	static Account opened(double balance, String payPassword) {
		Account a = user("3");
		a.realName = "张三";
		a.idNo = ID_NO;
		a.cardNo = CARD;
		a.cardMobile = a.phone;
		a.bankName = "东海银行";
		a.instCode = "0101";
		a.accountMoney = balance;
		a.payPassword = payPassword;
		return a;
	}

	/**
	 * Logs in as the login callbacks do (the reply's figures and token in "user", isLogin in "logout"), stores the
	 * balance as the account refresh does, and, for an opened account, loads the card info as the user centre does.
	 */
	static String login(Account a) throws Exception {
		String token = loggedIn(a);
		prefs("user").edit().putString("cup_money", Platform.money(a.accountMoney)).commit();
		if (a.realName != null) {
			CupInfoLoader.getCupInfo(RuntimeEnvironment.getApplication());
			waitFor(() -> a.realName.equals(prefs("cup_data").getString("cerName", null)));
		}
		return token;
	}

	static Intent intent() {
		return new Intent();
	}

	/**
	 * Opens the user centre as the user does (the tab host, its user-centre tab), says no to the balance-transfer
	 * prompt if it shows, taps the button, confirms the set-up dialog with that message if one is given, and returns
	 * the screen it starts.
	 */
	static Intent fromUserCentre(int button, String setUp) {
		TabsActivity tabs = start(TabsActivity.class, new Intent());
		click(tabs, R.id.query_fragment);
		View centre = null;
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			centre = f instanceof UserCenterFragment && f.isVisible() ? f.getView() : centre;
		}
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		if (prompt != null && prompt.isShowing()) {
			press(prompt, AlertDialog.BUTTON_NEGATIVE);
		}
		centre.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		if (setUp != null) {
			AlertDialog dialog = dialog(prompt);
			assertEquals(setUp, message(dialog));
			press(dialog, AlertDialog.BUTTON_POSITIVE);
		}
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(tabs).getNextStartedActivity()) != null);
		return started[0];
	}

	/** The intent "from" started next, checked for its class (the screen itself is not started). */
	static Intent opened(Activity from, Class<?> type) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** Clicks and waits for the toast (a toast with the same text as the last one is told apart by its count). */
	static void clickForToast(Activity activity, int id, String text) {
		int before = ShadowToast.shownToastCount();
		click(activity, id);
		waitFor(() -> ShadowToast.shownToastCount() > before);
		toast(text);
	}

	/** What the WebView's browser does with the page it loads: GET it, or POST the page's form back to it. */
	static String browse(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		c.getInputStream().transferTo(body);
		return body.toString("UTF-8");
	}

	static String element(String page, String id) {
		Matcher m = Pattern.compile("id=\"" + id + "\">([^<]*)<").matcher(page);
		return m.find() ? m.group(1) : null;
	}

	/** Runs the page's window.android.clickOnAndroid() as the WebView does: on its own thread, through the bridge. */
	static void runPageScript(WebView view, String page) throws Exception {
		assertTrue(page, page.contains("window.android.clickOnAndroid()"));
		Object bridge = shadowOf(view).getJavascriptInterface("android");
		Thread js = new Thread(() -> {
			try {
				bridge.getClass().getMethod("clickOnAndroid").invoke(bridge);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		js.start();
		js.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.bank_listView)).getRefreshableView();
	}

	static View row(ListView list, int i) {
		list.setSelection(i + 1);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
	}

	/** A finger drag on the pull list: down from its start (pull-down) or up at its end (pull-up). */
	static void pull(Activity activity, boolean down) {
		PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.bank_listView);
		float distance = 200 * activity.getResources().getDisplayMetrics().density;
		float from = view.getHeight() / 2f - (down ? distance / 2 : -distance / 2);
		float to = from + (down ? distance : -distance);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openingTheAccountChecksTheFormThenChecksTheCardAndOpensIt() throws Exception {
		Account a = user("1");
		login(a);
		YingLianKaiTongHuiShangDianziActivity act = start(YingLianKaiTongHuiShangDianziActivity.class,
				fromUserCentre(R.id.butRecharge, "您未开通银联账户,立即开通？"));
		assertEquals("开通徽商银行电子交易账户", text(act, R.id.title_ActivityName));
		clickForToast(act, R.id.queding_button, "您未输入用户姓名，请输入姓名");
		type(act, R.id.name, "张三");
		clickForToast(act, R.id.queding_button, "您未输入身份证号，请输入身份证号");
		type(act, R.id.num, ID_NO.substring(0, 17));
		clickForToast(act, R.id.queding_button, "您的身份证号码位数不够");
		type(act, R.id.num, ID_NO);
		clickForToast(act, R.id.queding_button, "您未输入借记卡号，请输入借记卡号");
		type(act, R.id.car_num, CARD);
		clickForToast(act, R.id.queding_button, "请选择同意汇融通托管协议");
		((CheckBox) act.findViewById(R.id.checkBox1)).setChecked(true);
		click(act, R.id.queding_button);
		// the card is free (9212), so the account is opened (9204)
		AlertDialog done = dialog(null);
		assertEquals("开户成功，您的存管账户已开通", message(done));
		assertEquals("张三", a.realName);
		assertEquals(ID_NO, a.idNo);
		assertEquals(CARD, a.cardNo);
		assertEquals("东海银行", a.bankName);
		assertEquals(a.phone, a.cardMobile);
		assertEquals("3", a.cupStatus);
		press(done, AlertDialog.BUTTON_POSITIVE);
		opened(act, TabsActivity.class);
		assertTrue(act.isFinishing());
	}

	@Test
	public void theAgreementPageOpensFromTheOpeningScreen() throws Exception {
		login(user("1"));
		YingLianKaiTongHuiShangDianziActivity act = start(YingLianKaiTongHuiShangDianziActivity.class,
				fromUserCentre(R.id.butRecharge, "您未开通银联账户,立即开通？"));
		click(act, R.id.xieyi);
		ShowXieyiActivity agreement = next(act, ShowXieyiActivity.class);
		WebView web = (WebView) agreement.findViewById(R.id.showpro_linear_webview);
		assertEquals(ApiConstants.IQB_PROTOCOL, shadowOf(web).getLastLoadedUrl());
		assertTrue(browse(ApiConstants.IQB_PROTOCOL, null).contains("<title>托管协议</title>"));
		click(agreement, R.id.backtext);
		assertTrue(agreement.isFinishing());
	}

	@Test
	public void theBankRefusesAnOpeningItsCardCheckWarnedOf() throws Exception {
		Account other = opened(0, null);
		Account a = StandIn.platform.addAccount("13900003333", "u13900003333", "secret1", true);
		a.cupStatus = "1";
		login(a);
		YingLianKaiTongHuiShangDianziActivity act = start(YingLianKaiTongHuiShangDianziActivity.class, intent());
		type(act, R.id.name, "李四");
		type(act, R.id.num, ID_NO);
		type(act, R.id.car_num, other.cardNo);
		((CheckBox) act.findViewById(R.id.checkBox1)).setChecked(true);
		click(act, R.id.queding_button);
		// another account holds the card (9213): the user may go on, and the opening is refused (9205)
		AlertDialog warned = dialog(null);
		assertEquals("该银行卡已关联存管账户，是否继续开户？", message(warned));
		press(warned, AlertDialog.BUTTON_POSITIVE);
		AlertDialog refused = dialog(warned);
		assertEquals("该银行卡已被其他用户绑定", message(refused));
		press(refused, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(act.isFinishing());
		// a wrong check character of the id number is refused too
		type(act, R.id.num, "110105194912310021");
		type(act, R.id.car_num, NEW_CARD);
		click(act, R.id.queding_button);
		assertEquals("身份证号码有误", message(dialog(refused)));
		assertNull(a.realName);
		assertEquals("1", a.cupStatus);
	}

	@Test
	public void theWithdrawChooserRoutesByThePasswordCheckAndThePasswordPageSetsIt() throws Exception {
		Account a = opened(1000, null);
		String token = login(a);
		YingLianTixianChooseActivity chooser = start(YingLianTixianChooseActivity.class,
				fromUserCentre(R.id.butUserWithdraw, null));
		click(chooser, R.id.huishang);
		// no payment password yet (9203): the password page
		YingLianHuiShangSetPassWebViewActivity page = next(chooser, YingLianHuiShangSetPassWebViewActivity.class);
		assertTrue(chooser.isFinishing());
		WebView web = (WebView) page.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(ApiConstants.YINGLIAN_SETPASS + token, url);
		assertTrue(browse(url, null).contains("name=\"password2\""));
		assertEquals("两次输入的密码不一致", element(browse(url, "password=135790&password2=135791"), "error"));
		runPageScript(web, browse(url, "password=135790&password2=135790"));
		assertTrue(page.isFinishing());
		assertEquals("135790", a.payPassword);
		// now the password is set (9202): the withdraw screen
		YingLianTixianChooseActivity again = start(YingLianTixianChooseActivity.class, intent());
		click(again, R.id.huishang);
		opened(again, YingLianTixianActivity.class);
	}

	@Test
	public void theWithdrawChooserOpensTheOldAccountsWithdrawPage() throws Exception {
		Account a = opened(0, null);
		a.oldMoney = 800;
		String token = login(a);
		// the page shows the old account's balance as the user centre has it
		assertEquals("800.00", prefs("user").getString("account_money", null));
		YingLianTixianChooseActivity chooser = start(YingLianTixianChooseActivity.class, intent());
		click(chooser, R.id.huifu);
		Intent page = opened(chooser, OpenUrlAct2.class);
		assertEquals("Tixian", page.getStringExtra("fromUserCenter"));
		String url = page.getStringExtra("url");
		assertTrue(url.startsWith("https://www.p2pwallet.example/inner/order/withdraw?") && url.endsWith(token));
		assertEquals("800.00", element(browse(url, null), "balance"));
		assertTrue(browse(url, "amount=300").contains("window.android.clickOnAndroid()"));
		assertEquals("500.00", element(browse(url, null), "balance"));
		assertEquals(500, a.oldMoney, 0.001);
	}

	@Test
	public void withdrawingChecksTheAmountAndThePageTakesItFromTheBalance() throws Exception {
		Account a = opened(1000, "135790");
		String token = login(a);
		YingLianTixianChooseActivity chooser = start(YingLianTixianChooseActivity.class,
				fromUserCentre(R.id.butUserWithdraw, null));
		click(chooser, R.id.huishang);
		YingLianTixianActivity act = next(chooser, YingLianTixianActivity.class);
		assertEquals("徽商银行电子交易账户余额: 1000.00元", text(act, R.id.tixian_money));
		assertEquals("东海银行  尾号为5642", text(act, R.id.yinglian_carnum));
		type(act, R.id.yinglian_money, "0");
		clickForToast(act, R.id.queding_button, "提现金额不能为0");
		type(act, R.id.yinglian_money, "500000.01");
		clickForToast(act, R.id.queding_button, "您的提现额度大于50万元，请去往web端操作");
		type(act, R.id.yinglian_money, "1000.01");
		clickForToast(act, R.id.queding_button, "您的提现额度大于当前余额。");
		type(act, R.id.yinglian_money, "300");
		click(act, R.id.queding_button);
		YingLianTixianWebViewActivity page = next(act, YingLianTixianWebViewActivity.class);
		assertTrue(act.isFinishing());
		WebView web = (WebView) page.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(ApiConstants.YINGLIAN_TIXIAN + token + "&amount=300", url);
		String form = browse(url, null);
		assertEquals("300.00", element(form, "amount"));
		assertEquals("1000.00", element(form, "balance"));
		assertEquals("支付密码错误", element(browse(url, "password=000000"), "error"));
		runPageScript(web, browse(url, "password=135790"));
		assertTrue(page.isFinishing());
		assertEquals(700, a.accountMoney, 0.001);
		JSONObject move = a.fundMoves.get(a.fundMoves.size() - 1);
		assertEquals("1", move.getString("type"));
		assertEquals("300.00", move.getString("money"));
		assertEquals("700.00", move.getString("balance"));
	}

	@Test
	public void withdrawingIsRoutedByTheCardStatus() throws Exception {
		Account a = opened(1000, "135790");
		login(a);
		YingLianTixianActivity act = start(YingLianTixianActivity.class, intent());
		type(act, R.id.yinglian_money, "100");
		prefs("user").edit().putString("cup_status", "0").commit();
		click(act, R.id.queding_button);
		AlertDialog phone = dialog(null);
		assertEquals("手机号未认证,立即认证？", message(phone));
		press(phone, AlertDialog.BUTTON_POSITIVE);
		opened(act, NewPhoneNumActivity.class);
		prefs("user").edit().putString("cup_status", "2").commit();
		click(act, R.id.queding_button);
		AlertDialog card = dialog(phone);
		assertEquals("您未绑定银行卡,立即绑卡？", message(card));
		press(card, AlertDialog.BUTTON_POSITIVE);
		Intent bind = opened(act, YingLianQieHuanKaActivity.class);
		assertEquals("绑定银行卡", bind.getStringExtra("title"));
		assertEquals("张三", bind.getStringExtra("username"));
		assertEquals(a.phone, bind.getStringExtra("userphone"));
		prefs("user").edit().putString("cup_status", "1").commit();
		click(act, R.id.queding_button);
		AlertDialog open = dialog(card);
		assertEquals("您未开通银联账户,立即开通？", message(open));
		press(open, AlertDialog.BUTTON_POSITIVE);
		opened(act, YingLianKaiTongHuiShangDianziActivity.class);
		assertTrue(act.isFinishing());
		assertEquals(1000, a.accountMoney, 0.001);
	}

	@Test
	public void rechargingSignsTheCardStartsThePluginAndOnItsApprovalRecharges() throws Exception {
		Account a = opened(100, "135790");
		login(a);
		Intent opened = fromUserCentre(R.id.butRecharge, null);
		assertEquals(CARD, opened.getStringExtra("cardNum"));
		ActivityController<YingLianCongziActivity> screen = Robolectric.buildActivity(YingLianCongziActivity.class,
				opened).setup();
		YingLianCongziActivity act = screen.get();
		assertEquals("东海银行  尾号为5642", text(act, R.id.yinglian_carnum));
		clickForToast(act, R.id.queding_button, "请检查您的输入。");
		type(act, R.id.yinglian_money, "50000.01");
		clickForToast(act, R.id.queding_button, "您的充值金额超过了该卡的单笔限额。");
		type(act, R.id.yinglian_money, "500");
		click(act, R.id.queding_button);
		// the bank's sign for the card, then the plug-in with the card and the sign
		String xml = opened(act, Initialize.class).getStringExtra("authXml");
		assertTrue(xml, xml.contains("<cardNo>" + CARD + "</cardNo><cerType>01</cerType><cerNo>" + ID_NO
				+ "</cerNo><cerName>张三</cerName><cardMobile>" + a.phone + "</cardMobile>"));
		String appSysId = xml.replaceAll(".*<appSysId>(.*)</appSysId>.*", "$1");
		assertTrue(BankApi.signed(appSysId, xml.replaceAll(".*<sign>(.*)</sign>.*", "$1")));
		// the plug-in approves ("0000") and closes: back on the screen, the recharge goes through
		screen.pause();
		AuthUtils.callbackXml = "<respCode>0000</respCode><respDesc>认证成功</respDesc>";
		screen.resume();
		YingLianCongziSuccessActivity success = next(act, YingLianCongziSuccessActivity.class);
		assertEquals("充值成功", text(success, R.id.title_ActivityName));
		assertEquals(CARD, text(success, R.id.yinglian_carnum));
		assertEquals("500", text(success, R.id.yinglian_money));
		assertEquals(600, a.accountMoney, 0.001);
		JSONObject move = a.fundMoves.get(a.fundMoves.size() - 1);
		assertEquals("0", move.getString("type"));
		assertEquals("500.00", move.getString("money"));
		assertEquals("充值", move.getString("info"));
	}

	@Test
	public void aRechargeTheBankRefusesShowsTheFailureScreen() throws Exception {
		Account a = opened(100, "135790");
		// the card's day limit (200000) is nearly used up today
		a.fundMoves.add(new JSONObject().put("account", "cup").put("type", "0").put("money", "180000.00")
				.put("balance", "180100.00").put("info", "充值")
				.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		login(a);
		ActivityController<YingLianCongziActivity> screen = Robolectric.buildActivity(YingLianCongziActivity.class,
				intent().putExtra("cardNum", CARD)).setup();
		YingLianCongziActivity act = screen.get();
		type(act, R.id.yinglian_money, "30000");
		click(act, R.id.queding_button);
		opened(act, Initialize.class);
		screen.pause();
		AuthUtils.callbackXml = "<respCode>0000</respCode><respDesc>认证成功</respDesc>";
		screen.resume();
		YingLianCongziFaileActivity failed = next(act, YingLianCongziFaileActivity.class);
		assertEquals("充值失败", text(failed, R.id.title_ActivityName));
		assertEquals("30000", text(failed, R.id.yinglian_money));
		assertEquals(100, a.accountMoney, 0.001);
		assertEquals(1, a.fundMoves.size());
	}

	@Test
	public void switchingTheCardBindsTheNewOneAndReturnsToRecharge() throws Exception {
		Account a = opened(100, "135790");
		login(a);
		YingLianCongziActivity recharge = start(YingLianCongziActivity.class, fromUserCentre(R.id.butRecharge, null));
		click(recharge, R.id.yinglian_carnum);
		YingLianQieHuanKaActivity act = next(recharge, YingLianQieHuanKaActivity.class);
		assertTrue(recharge.isFinishing());
		assertEquals("切换银行卡", text(act, R.id.title_ActivityName));
		assertEquals("张三", text(act, R.id.name));
		assertEquals(a.phone, text(act, R.id.phonenum));
		assertEquals("该银行卡开户姓名必须为张三，否则会提交失败", text(act, R.id.des));
		type(act, R.id.carnum, NEW_CARD);
		click(act, R.id.queding_button);
		AlertDialog done = dialog(null);
		assertEquals("银行卡绑定成功", message(done));
		assertEquals(NEW_CARD, a.cardNo);
		assertEquals("江淮银行", a.bankName);
		// the screen reloads the card info; the dialog's button goes back to recharge with the card bound now
		waitFor(() -> NEW_CARD.equals(prefs("cup_data").getString("cardNo", null)));
		press(done, AlertDialog.BUTTON_POSITIVE);
		YingLianCongziActivity back = next(act, YingLianCongziActivity.class);
		assertEquals(NEW_CARD, back.getIntent().getStringExtra("cardNum"));
		assertEquals("江淮银行  尾号为4039", text(back, R.id.yinglian_carnum));
		assertTrue(act.isFinishing());
	}

	@Test
	public void bindingRefusesWhatTheBankWontTakeThenBindsAndReturnsToWithdraw() throws Exception {
		Account a = opened(100, "135790");
		Account other = StandIn.platform.addAccount("13900003333", "u13900003333", "secret1", true);
		other.realName = "李四";
		other.cardNo = "6212262678093185";
		a.cardNo = null;
		a.cupStatus = "2";
		login(a);
		YingLianQieHuanKaActivity act = start(YingLianQieHuanKaActivity.class, intent().putExtra("title", "绑定银行卡")
				.putExtra("username", "张三").putExtra("userphone", a.phone));
		clickForToast(act, R.id.queding_button, "请输入银行卡号");
		type(act, R.id.carnum, "9999997537412737");
		clickForToast(act, R.id.queding_button, "暂不支持该银行卡，请查看支持的银行");
		type(act, R.id.carnum, "6217004731315643");
		clickForToast(act, R.id.queding_button, "暂不支持该银行卡，请查看支持的银行");
		type(act, R.id.carnum, other.cardNo);
		clickForToast(act, R.id.queding_button, "该银行卡已被其他用户绑定");
		assertNull(a.cardNo);
		type(act, R.id.carnum, CARD);
		click(act, R.id.queding_button);
		press(dialog(null), AlertDialog.BUTTON_POSITIVE);
		opened(act, YingLianTixianActivity.class);
		assertEquals(CARD, a.cardNo);
		assertEquals("3", a.cupStatus);
	}

	@Test
	public void theSupportedBanksLoadAndPullToRefresh() throws Exception {
		Account a = opened(0, null);
		login(a);
		YingLianQieHuanKaActivity bind = start(YingLianQieHuanKaActivity.class, intent().putExtra("title", "切换银行卡")
				.putExtra("username", "张三").putExtra("userphone", a.phone));
		click(bind, R.id.but_delectword_id1);
		YingLianSupBankActivity act = next(bind, YingLianSupBankActivity.class);
		assertEquals("支持的银行", text(act, R.id.title_ActivityName));
		ListView list = list(act);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		assertEquals("东海银行", ((TextView) row(list, 0).findViewById(R.id.jiangliInfo)).getText().toString());
		assertEquals("单笔5万，单日20万", ((TextView) row(list, 3).findViewById(R.id.jiangliTime)).getText().toString());
		assertEquals("南山农商银行", ((TextView) row(list, 3).findViewById(R.id.jiangliInfo)).getText().toString());
		for (boolean down : new boolean[] { true, false }) {
			ListAdapter before = list.getAdapter();
			list.setSelection(down ? 0 : list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			pull(act, down);
			waitFor(() -> list.getAdapter() != before && !act.isRefreshing);
			assertEquals(5, list.getAdapter().getCount());
		}
	}
}
