package com.lorvavio.logon.regest;

import static com.lorvavio.logon.regest.PhoneEntryTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.TimerTask;
import java.util.function.Supplier;

import com.lorvavio.AppTest;
import com.lorvavio.jiugong.ui.NewDrawPwdAct;
import com.torsarex.aiqianbang.R;

import org.junit.After;
import org.junit.Test;

import standin.Platform;
import standin.Platform.Account;
import standin.StandIn;

/** Registration with an SMS or a voice code, phone verification and the forgotten password. */
public class RegisterTest extends AppTest {
	static final String PHONE = "13912345678";

	/** The screen's code countdown (its timerTask), cancelled when the test ends so that no tick reaches a later test. */
	private Supplier<TimerTask> countdown;

	@After
	public void stopCountdown() {
		TimerTask task = countdown == null ? null : countdown.get();
		if (task != null) {
			task.cancel();
		}
	}

	/** Waits for the code that the phone receives. */
	static String code() {
		waitFor(() -> StandIn.platform.codes.containsKey(PHONE));
		return StandIn.platform.codes.get(PHONE);
	}

	/** Types the code and the password and submits; the user is logged in when the gesture screen opens. */
	static NewDrawPwdAct submit(Activity activity, String code, String password) {
		type(activity, R.id.edi_logon_inputid, code);
		type(activity, R.id.edi_logon_inputPwd, password);
		click(activity, R.id.logon_button);
		return next(activity, NewDrawPwdAct.class);
	}

	/** What the login callbacks store: the account as the user typed it, its token and figures, the login flag. */
	static void assertLoggedIn(Account a, String account, String password) {
		assertEquals(account, prefs("user").getString("account", null));
		// the password is kept only encrypted, as the server takes it
		assertEquals(password, Platform.decrypt(prefs("user").getString("password", null)));
		assertEquals(a, StandIn.platform.byToken(prefs("user").getString("token", null)));
		assertEquals(a.userName, prefs("user").getString("user_name", null));
		assertEquals(a.id, prefs("user").getString("id", null));
		assertEquals("1", prefs("logout").getString("isLogin", null));
	}

	@Test
	public void registrationWithAnSmsCode() {
		NewRegestActivity register = next(enter(NewLoginAndRegestActivity.class, PHONE), NewRegestActivity.class);
		countdown = () -> register.timerTask;
		assertEquals(PHONE, text(register, R.id.phone_num));
		click(register, R.id.but_retry);
		String code = code();
		waitFor(() -> text(register, R.id.but_retry).endsWith("秒后重新获取"));
		assertFalse(register.findViewById(R.id.but_retry).isEnabled());
		submit(register, code, "secret1");
		Account a = StandIn.platform.byPhone(PHONE).get(0);
		assertEquals("secret1", a.password);
		assertTrue(a.verified);
		assertLoggedIn(a, PHONE, "secret1");
	}

	@Test
	public void registrationWithAVoiceCode() {
		NewRegestActivity register = next(enter(NewLoginAndRegestActivity.class, PHONE), NewRegestActivity.class);
		countdown = () -> register.timerTask;
		click(register, R.id.forgetPwd_button);
		String code = code();
		toast("稍后将给您回电，请注意接听。");
		submit(register, code, "secret1");
		assertLoggedIn(StandIn.platform.byPhone(PHONE).get(0), PHONE, "secret1");
	}

	@Test
	public void registrationWantsTheCodeSentAndAPassword() {
		NewRegestActivity register = next(enter(NewLoginAndRegestActivity.class, PHONE), NewRegestActivity.class);
		countdown = () -> register.timerTask;
		click(register, R.id.logon_button);
		toast("请输入验证码！");
		type(register, R.id.edi_logon_inputid, "123456");
		click(register, R.id.logon_button);
		toast("请输入登录密码！");
		click(register, R.id.but_retry);
		String code = code();
		type(register, R.id.edi_logon_inputid, code.equals("000000") ? "111111" : "000000");
		type(register, R.id.edi_logon_inputPwd, "secret1");
		click(register, R.id.logon_button);
		toast("验证码错误");
		assertTrue(StandIn.platform.byPhone(PHONE).isEmpty());
		assertFalse(register.isFinishing());
	}

	@Test
	public void phoneVerification() {
		Account a = StandIn.platform.addAccount(PHONE, "zhang", "secret1", false);
		NewRenZhengActivity verify = next(enter(NewLoginAndRegestActivity.class, PHONE), NewRenZhengActivity.class);
		countdown = () -> verify.timerTask;
		assertEquals(PHONE, text(verify, R.id.phone_num));
		click(verify, R.id.but_retry);
		submit(verify, code(), "secret1");
		assertTrue(a.verified);
		assertLoggedIn(a, PHONE, "secret1");
		// now the phone check leads to the password login
		next(enter(NewLoginAndRegestActivity.class, PHONE), NewLoginActivity.class);
	}

	@Test
	public void forgottenPasswordIsResetWithACode() {
		Account a = StandIn.platform.addAccount(PHONE, "zhang", "old1", true);
		NewLoginActivity login = next(enter(NewLoginAndRegestActivity.class, PHONE), NewLoginActivity.class);
		click(login, R.id.but_forgetpassword);
		NewForgetPasswordActivity reset = next(login, NewForgetPasswordActivity.class);
		assertEquals(PHONE, text(reset, R.id.phone_num));
		toast("验证码已发送，请注意查收");
		submit(reset, code(), "new2");
		assertEquals("new2", a.password);
		assertLoggedIn(a, PHONE, "new2");
		// the old password fails, the new one logs in
		login = next(enter(NewLoginAndRegestActivity.class, PHONE), NewLoginActivity.class);
		type(login, R.id.edi_logon_inputPwd, "old1");
		click(login, R.id.logon_button);
		toast("密码错误");
		type(login, R.id.edi_logon_inputPwd, "new2");
		click(login, R.id.logon_button);
		next(login, NewDrawPwdAct.class);
	}
}
