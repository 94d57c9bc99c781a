package com.valbedor.authplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvavio.AppTest;
import com.lorvavio.logon.regest.NewLoginActivity;
import com.lorvavio.utils.CupInfoLoader;
import com.lorvavio.yinglian.ui.YingLianCongziActivity;
import com.lorvavio.yinglian.ui.YingLianCongziSuccessActivity;
import com.torsarex.aiqianbang.R;
import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.activity.HelpMain;
import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.activity.InputBankCard;
import com.valbedor.authplugin.activity.SujestionInfo;
import com.valbedor.authplugin.activity.SustainBankList;
import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.PasswordKeyboard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AuthPluginServer;
import standin.Platform.Account;
import standin.StandIn;

/** The bank-card auth plug-in, from the recharge screen (and the login screen's sign button) to its result. */
public class AuthPluginTest extends AppTest {
	/** Cards of the stand-in's banks: 东海 asks for the holder, PIN, phone and SMS code, 江淮 for the holder and PIN. */
	static final String CARD = "6217004731315642", JIANGHUAI_CARD = "6225889089294039", BEICHUAN_CARD = "6212261234567890";
	static final String SAMPLE_CARD = AuthPluginServer.SAMPLE_CARD;
	static final String ID_NO = "11010519491231002X", PHONE = "13900002222";
	static final int[] DIGITS = { R.id.btn_key0, R.id.btn_key1, R.id.btn_key2, R.id.btn_key3, R.id.btn_key4,
			R.id.btn_key5, R.id.btn_key6, R.id.btn_key7, R.id.btn_key8, R.id.btn_key9 };

	@Before
	public void noPluginResult() {
		AppParams.init();
	}

	/** A user with the depository account open and CARD bound, logged in, the card info loaded as the app does. */
	static Account rechargeUser(double balance) throws Exception {
		Account a = StandIn.platform.addAccount(PHONE, "u" + PHONE, "secret1", true);
		a.cupStatus = "3";
		a.realName = "张三";
		a.idNo = ID_NO;
		a.cardNo = CARD;
		a.cardMobile = PHONE;
		a.bankName = "东海银行";
		a.instCode = "0101";
		a.accountMoney = balance;
		loggedIn(a);
		CupInfoLoader.getCupInfo(RuntimeEnvironment.getApplication());
		waitFor(() -> "张三".equals(prefs("cup_data").getString("cerName", null)));
		return a;
	}

	/** The recharge screen with the amount typed and OK pressed: the bank signs the card and the plug-in starts. */
	static ActivityController<YingLianCongziActivity> recharge(String amount) {
		ActivityController<YingLianCongziActivity> screen = Robolectric.buildActivity(YingLianCongziActivity.class,
				new Intent().putExtra("cardNum", CARD)).setup();
		type(screen.get(), R.id.yinglian_money, amount);
		click(screen.get(), R.id.queding_button);
		return screen;
	}

	/** The plug-in's form, reached from the recharge screen (paused under the plug-in). */
	static DebitCardAuth form(ActivityController<YingLianCongziActivity> screen) {
		Initialize init = next(screen.get(), Initialize.class);
		screen.pause();
		DebitCardAuth form = next(init, DebitCardAuth.class);
		assertTrue(init.isFinishing());
		return form;
	}

	/** Initialize started with the authXml the recharge screen builds (AuthXmlResponseListener), signed. */
	static Initialize launch(String cardNo, String name, String idType, String idNo, String mobile, String sign) {
		return launch(AuthPluginServer.TEST_MERCHANT, cardNo, name, idType, idNo, mobile, sign);
	}

	static Initialize launch(String merchant, String cardNo, String name, String idType, String idNo, String mobile,
			String sign) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\"><env>PRODUCT</env>"
				+ "<appSysId>" + merchant + "</appSysId><cardNo>" + cardNo + "</cardNo><cerType>" + idType + "</cerType>"
				+ "<cerNo>" + idNo + "</cerNo><cerName>" + name + "</cerName><cardMobile>" + mobile + "</cardMobile>"
				+ "<sign>" + (sign != null ? sign : AuthPluginServer.sign(merchant)) + "</sign></CpPay>";
		return start(Initialize.class, new Intent(RuntimeEnvironment.getApplication(), Initialize.class)
				.putExtra("authXml", xml));
	}

	/** A tap on the form, which drops a tap that comes within 500 ms of the one before. */
	static void tap(Activity form, int id) {
		try {
			Thread.sleep(510);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		click(form, id);
	}

	/** Opens the PIN keyboard from the form's PIN field. */
	static PasswordKeyboard keyboard(DebitCardAuth form) {
		tap(form, R.id.et_password);
		assertTrue(AuthUtils.currentKeyboard.isShowing());
		return AuthUtils.currentKeyboard;
	}

	/** The digit key that shows this digit now (the pad is shuffled). */
	static Button key(PasswordKeyboard keyboard, char digit) {
		for (int id : DIGITS) {
			Button b = (Button) keyboard.findViewById(id);
			if (b.getText().toString().equals(String.valueOf(digit))) {
				return b;
			}
		}
		throw new AssertionError("no key " + digit);
	}

	/** Types the PIN on the keyboard and confirms it into the form's PIN field. */
	static void typePin(DebitCardAuth form, String pin) {
		PasswordKeyboard keyboard = keyboard(form);
		for (char c : pin.toCharArray()) {
			key(keyboard, c).performClick();
		}
		keyboard.findViewById(R.id.btn_enter).performClick();
		assertFalse(keyboard.isShowing());
	}

	/** Taps the form and waits for the toast (a repeated text is told apart by the toast count). */
	static void tapForToast(Activity form, int id, String text) {
		int before = ShadowToast.shownToastCount();
		tap(form, id);
		waitFor(() -> ShadowToast.shownToastCount() > before);
		toast(text);
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).isShown();
	}

	@Test
	public void rechargeHandsTheCardToThePluginWhoseApprovalAfterCodeAndPinRecharges() throws Exception {
		AuthPluginServer.addCard(CARD, "0", "246810", PHONE, "张三", "01", ID_NO);
		Account a = rechargeUser(100);
		ActivityController<YingLianCongziActivity> screen = recharge("500");
		DebitCardAuth form = form(screen);
		// this bank asks for the holder, the card and its PIN, the phone and an SMS code; the host gave all but two
		assertEquals("张三", text(form, R.id.tv_name));
		assertEquals("身份证", text(form, R.id.tv_zhengjian));
		assertEquals(ID_NO, text(form, R.id.tv_zhengjian_num));
		assertEquals(CARD, text(form, R.id.tv_card_num));
		assertEquals("东海银行借记卡", text(form, R.id.tv_card_type));
		assertEquals(PHONE, text(form, R.id.tv_phone_num));
		assertTrue(shown(form, R.id.et_dynamic_sms) && shown(form, R.id.et_password));
		// the code goes to the card's phone and the button counts down
		tapForToast(form, R.id.btn_get_dynamic_sms, "请注意查收短信");
		assertEquals("60秒", text(form, R.id.btn_get_dynamic_sms));
		waitFor(() -> StandIn.platform.codes.containsKey(PHONE));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("30秒", text(form, R.id.btn_get_dynamic_sms));
		type(form, R.id.et_dynamic_sms, StandIn.platform.codes.get(PHONE));
		typePin(form, "246810");
		tap(form, R.id.btn_ok);
		AlertDialog done = dialog(null);
		assertEquals("认证成功", message(done));
		press(done, AlertDialog.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
		assertEquals("<respCode>0000</respCode><respDesc>认证成功</respDesc>", AuthUtils.getPayResult());
		assertEquals(1, AuthPluginServer.state().authenticated.size());
		assertTrue(AuthPluginServer.state().authenticated.get(0).endsWith(":" + CARD));
		// back on the recharge screen, the recharge goes through
		screen.resume();
		next(screen.get(), YingLianCongziSuccessActivity.class);
		assertEquals(600, a.accountMoney, 0.001);
	}

	@Test
	public void theLoginScreensSignButtonStartsThePluginWithItsSampleCard() {
		NewLoginActivity login = start(NewLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				NewLoginActivity.class).putExtra("phonenum", "13800000000"));
		assertTrue(shown(login, R.id.sign_button));
		click(login, R.id.sign_button);
		Initialize init = next(login, Initialize.class);
		DebitCardAuth form = next(init, DebitCardAuth.class);
		// the sample card's bank checks the card and its PIN only
		assertEquals(SAMPLE_CARD, text(form, R.id.tv_card_num));
		assertEquals("银联测试银行借记卡", text(form, R.id.tv_card_type));
		assertFalse(shown(form, R.id.shenf_info) || shown(form, R.id.phone_zone) || shown(form, R.id.dynamic_sms_zone));
		typePin(form, "123456");
		tap(form, R.id.btn_ok);
		press(dialog(null), AlertDialog.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
		assertEquals("<respCode>0000</respCode><respDesc>认证成功</respDesc>", AuthUtils.getPayResult());
		assertEquals(AuthPluginServer.TEST_MERCHANT + ":" + SAMPLE_CARD, AuthPluginServer.state().authenticated.get(0));
	}

	@Test
	public void withoutACardNumberThePluginAsksForTheCardAndLooksItUp() {
		AuthPluginServer.addCard(JIANGHUAI_CARD, "1", "112233", PHONE, "张三", "01", ID_NO);
		Initialize init = launch("", "张三", "01", ID_NO, PHONE, null);
		InputBankCard input = next(init, InputBankCard.class);
		click(input, R.id.btn_next);
		toast("卡号不能为空！");
		// a card the bank never issued
		type(input, R.id.et_bankcard, "6225880000000001");
		click(input, R.id.btn_next);
		AlertDialog refused = dialog(null);
		assertEquals("银行卡校验失败，卡号不存在", message(refused));
		press(refused, AlertDialog.BUTTON_POSITIVE);
		assertFalse(input.isFinishing());
		type(input, R.id.et_bankcard, JIANGHUAI_CARD);
		click(input, R.id.btn_next);
		DebitCardAuth form = next(input, DebitCardAuth.class);
		assertTrue(input.isFinishing());
		// a credit card of a bank that asks for the holder and the PIN, no phone and no code
		assertEquals(JIANGHUAI_CARD, text(form, R.id.tv_card_num));
		assertEquals("江淮银行贷记卡", text(form, R.id.tv_card_type));
		assertTrue(shown(form, R.id.tv_name) && shown(form, R.id.et_password));
		assertFalse(shown(form, R.id.phone_zone) || shown(form, R.id.dynamic_sms_zone));
	}

	@Test
	public void leavingTheFormReturns9902ToTheRecharge() throws Exception {
		AuthPluginServer.addCard(CARD, "0", "246810", PHONE, "张三", "01", ID_NO);
		Account a = rechargeUser(100);
		ActivityController<YingLianCongziActivity> screen = recharge("500");
		DebitCardAuth form = form(screen);
		tap(form, R.id.btn_back);
		AlertDialog leave = dialog(null);
		assertEquals("确定要退出认证吗？", message(leave));
		press(leave, AlertDialog.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
		assertEquals("<respCode>9902</respCode><respDesc>中途退出</respDesc>", AuthUtils.getPayResult());
		screen.resume();
		toast("中途退出");
		assertEquals(100, a.accountMoney, 0.001);
		assertTrue(AuthPluginServer.state().authenticated.isEmpty());
	}

	@Test
	public void helpListsTheSupportedBanksAndTakesFeedback() throws Exception {
		AuthPluginServer.addCard(CARD, "0", "246810", PHONE, "张三", "01", ID_NO);
		rechargeUser(100);
		DebitCardAuth form = form(recharge("500"));
		tap(form, R.id.btn_help);
		HelpMain help = next(form, HelpMain.class);
		click(help, R.id.support_bank);
		SustainBankList banks = next(help, SustainBankList.class);
		ListView list = (ListView) banks.findViewById(R.id.lv_search);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(AuthPluginServer.state().banks.size(), list.getAdapter().getCount());
		// a row: the bank, and an icon for each kind of card it takes
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("江淮银行", ((TextView) row.findViewById(R.id.bankname)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.ig_xin)).getDrawable());
		row = list.getAdapter().getView(0, null, list);
		assertNull(((ImageView) row.findViewById(R.id.ig_xin)).getDrawable());
		click(help, R.id.sujestion);
		SujestionInfo feedback = next(help, SujestionInfo.class);
		click(feedback, R.id.sujestion_submit);
		toast("意见不能为空！");
		type(feedback, R.id.et_sujestion, "密码键盘太小");
		type(feedback, R.id.et_phone, PHONE);
		click(feedback, R.id.sujestion_submit);
		toast("意见提交成功");
		assertTrue(feedback.isFinishing());
		Map<String, String> taken = AuthPluginServer.state().feedback.get(0);
		assertEquals("密码键盘太小", taken.get("comments"));
		assertEquals("张三", taken.get("realName"));
		assertEquals(PHONE, taken.get("mobileNumber"));
		// sent for the merchant of the run (AuthXmlParser fills merchantId from the host's appSysId)
		assertTrue(AuthPluginServer.state().merchants.contains(taken.get("merchantId")));
	}
	@Test
	public void theFormRefusesEachEmptyOrMalformedFieldAndAWrongCode() {
		AuthPluginServer.addCard(CARD, "0", "246810", PHONE, "张三", "01", ID_NO);
		// the host gave the card only: the holder and the phone become inputs
		DebitCardAuth form = next(launch(CARD, "", "", "", "", null), DebitCardAuth.class);
		assertTrue(shown(form, R.id.et_name) && shown(form, R.id.et_idtype) && shown(form, R.id.et_idno)
				&& shown(form, R.id.et_phone_num));
		tapForToast(form, R.id.btn_ok, "姓名不能为空！");
		type(form, R.id.et_name, "张三");
		tapForToast(form, R.id.btn_ok, "证件类型不能为空！");
		((Spinner) form.findViewById(R.id.et_idtype)).setSelection(1);
		tapForToast(form, R.id.btn_ok, "证件号码不能为空！");
		type(form, R.id.et_idno, ID_NO);
		tapForToast(form, R.id.btn_ok, "手机号码不能为空！");
		tapForToast(form, R.id.btn_get_dynamic_sms, "请输入有效的手机号！");
		type(form, R.id.et_phone_num, "13900");
		tapForToast(form, R.id.btn_ok, "请输入有效的手机号码！");
		tapForToast(form, R.id.btn_get_dynamic_sms, "请输入有效的手机号码！");
		assertTrue(StandIn.platform.codes.isEmpty());
		type(form, R.id.et_phone_num, PHONE);
		tapForToast(form, R.id.btn_ok, "密码不能为空！");
		typePin(form, "24681");
		tapForToast(form, R.id.btn_ok, "请输入长度为6的密码");
		typePin(form, "0");
		tapForToast(form, R.id.btn_ok, "验证码不能为空！");
		type(form, R.id.et_dynamic_sms, "123");
		tapForToast(form, R.id.btn_ok, "请输入有效的验证码");
		tapForToast(form, R.id.btn_get_dynamic_sms, "请注意查收短信");
		waitFor(() -> StandIn.platform.codes.containsKey(PHONE));
		String code = StandIn.platform.codes.get(PHONE);
		type(form, R.id.et_dynamic_sms, code.equals("000000") ? "000001" : "000000");
		tap(form, R.id.btn_ok);
		AlertDialog refused = dialog(null);
		assertEquals("短信验证失败，验证码错误", message(refused));
		press(refused, AlertDialog.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
		assertEquals("<respCode>3007</respCode><respDesc>短信验证失败，验证码错误</respDesc>", AuthUtils.getPayResult());
		assertTrue(AuthPluginServer.state().authenticated.isEmpty());
	}

	@Test
	public void aWrongPinReturnsTheServersCodeAndMessageAndNoRecharge() throws Exception {
		AuthPluginServer.addCard(CARD, "0", "246810", PHONE, "张三", "01", ID_NO);
		Account a = rechargeUser(100);
		ActivityController<YingLianCongziActivity> screen = recharge("500");
		DebitCardAuth form = form(screen);
		tapForToast(form, R.id.btn_get_dynamic_sms, "请注意查收短信");
		waitFor(() -> StandIn.platform.codes.containsKey(PHONE));
		type(form, R.id.et_dynamic_sms, StandIn.platform.codes.get(PHONE));
		typePin(form, "135790");
		tap(form, R.id.btn_ok);
		AlertDialog refused = dialog(null);
		assertEquals("认证失败，银行卡密码错误", message(refused));
		press(refused, AlertDialog.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
		assertEquals("<respCode>3008</respCode><respDesc>认证失败，银行卡密码错误</respDesc>", AuthUtils.getPayResult());
		assertTrue(AuthPluginServer.state().authenticated.isEmpty());
		screen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen.get()).getNextStartedActivity());
		assertEquals(100, a.accountMoney, 0.001);
	}

	@Test
	public void thePinKeyboardIsShuffledTypesAtMostSixDigitsAndCopiesOnlyOnConfirm() {
		DebitCardAuth form = next(launch(SAMPLE_CARD, "张三", "01", "110101199001010000", "13800000000", null),
				DebitCardAuth.class);
		PasswordKeyboard keyboard = keyboard(form);
		List<String> labels = new ArrayList<String>();
		for (int id : DIGITS) {
			labels.add(((Button) keyboard.findViewById(id)).getText().toString());
		}
		labels.sort(null);
		assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), labels);
		TextView field = (TextView) keyboard.findViewById(R.id.et_psw_window);
		View clear = keyboard.findViewById(R.id.xx);
		assertFalse(clear.isShown());
		for (char c : "1234567".toCharArray()) {
			key(keyboard, c).performClick();
		}
		assertEquals("123456", field.getText().toString());
		assertTrue(clear.isShown());
		keyboard.findViewById(R.id.btn_backspace).performClick();
		assertEquals("12345", field.getText().toString());
		clear.performClick();
		assertEquals("", field.getText().toString());
		// back closes the keyboard without copying what was typed
		key(keyboard, '9').performClick();
		keyboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(keyboard.isShowing());
		assertEquals("", text(form, R.id.et_password));
		typePin(form, "135790");
		Button pin = (Button) form.findViewById(R.id.et_password);
		assertEquals("135790", pin.getText().toString());
		assertTrue(pin.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void aForgedSignOrAnUnknownMerchantEndsThePlugin() {
		AuthPluginServer.addCard(CARD, "0", "246810", PHONE, "张三", "01", ID_NO);
		Initialize init = launch(CARD, "张三", "01", ID_NO, PHONE, "0123456789abcdef");
		toast("商户验签失败，商户签名无效");
		assertTrue(init.isFinishing());
		assertEquals("<respCode>3001</respCode><respDesc>商户验签失败，商户签名无效</respDesc>", AuthUtils.getPayResult());
		init = launch("OTHER0000001", CARD, "张三", "01", ID_NO, PHONE, AuthPluginServer.sign("OTHER0000001"));
		AlertDialog refused = dialog(null);
		assertEquals("初始化失败，商户未开通", message(refused));
		press(refused, AlertDialog.BUTTON_POSITIVE);
		assertTrue(init.isFinishing());
		assertEquals("<respCode>3002</respCode><respDesc>初始化失败，商户未开通</respDesc>", AuthUtils.getPayResult());
	}

	@Test
	public void aCardCheckedBySmsAsksForNoPin() {
		AuthPluginServer.addCard(BEICHUAN_CARD, "0", "111111", PHONE, "张三", "01", ID_NO);
		DebitCardAuth form = next(launch(BEICHUAN_CARD, "张三", "01", ID_NO, PHONE, null), DebitCardAuth.class);
		assertEquals("北川银行借记卡", text(form, R.id.tv_card_type));
		assertTrue(shown(form, R.id.tv_name) && shown(form, R.id.tv_phone_num) && shown(form, R.id.et_dynamic_sms));
		assertFalse(shown(form, R.id.et_password));
		tapForToast(form, R.id.btn_get_dynamic_sms, "请注意查收短信");
		waitFor(() -> StandIn.platform.codes.containsKey(PHONE));
		type(form, R.id.et_dynamic_sms, StandIn.platform.codes.get(PHONE));
		tap(form, R.id.btn_ok);
		AlertDialog done = dialog(null);
		assertEquals("认证成功", message(done));
		press(done, AlertDialog.BUTTON_POSITIVE);
		assertEquals("<respCode>0000</respCode><respDesc>认证成功</respDesc>", AuthUtils.getPayResult());
		assertTrue(AuthPluginServer.state().authenticated.get(0).endsWith(":" + BEICHUAN_CARD));
	}
}
