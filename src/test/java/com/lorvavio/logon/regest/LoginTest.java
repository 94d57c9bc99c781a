package com.lorvavio.logon.regest;

import static com.lorvavio.logon.regest.PhoneEntryTest.enter;
import static com.lorvavio.logon.regest.RegisterTest.PHONE;
import static com.lorvavio.logon.regest.RegisterTest.assertLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lorvavio.AppTest;
import com.lorvavio.jiugong.ui.NewDrawPwdAct;
import com.torsarex.aiqianbang.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Platform.Account;
import standin.StandIn;

/** Login with phone and password (NewLoginActivity) and with user name and password (LogonActivity). */
public class LoginTest extends AppTest {
	@Test
	public void phoneAndPasswordLogin() {
		Account a = StandIn.platform.addAccount(PHONE, "zhang", "secret1", true);
		NewLoginActivity login = next(enter(NewLoginAndRegestActivity.class, PHONE), NewLoginActivity.class);
		click(login, R.id.logon_button);
		toast("请输入登录密码！");
		type(login, R.id.edi_logon_inputPwd, "wrong1");
		click(login, R.id.logon_button);
		toast("密码错误");
		assertNull(prefs("user").getString("token", null));
		assertFalse(login.isFinishing());
		type(login, R.id.edi_logon_inputPwd, "secret1");
		click(login, R.id.logon_button);
		next(login, NewDrawPwdAct.class);
		assertLoggedIn(a, PHONE, "secret1");
		assertEquals(PHONE, prefs("login").getString("userName", null));
	}

	@Test
	public void userNameLogin() {
		Account a = StandIn.platform.addAccount(PHONE, "zhang", "secret1", true);
		NewLoginAndRegestActivity entry = start(NewLoginAndRegestActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewLoginAndRegestActivity.class));
		click(entry, R.id.forgetPwd_button);
		LogonActivity login = next(entry, LogonActivity.class);
		type(login, R.id.edi_logon_inputid, "zhang");
		type(login, R.id.edi_logon_inputPwd, "wrong1");
		click(login, R.id.logon_button);
		toast("密码错误");
		assertFalse(login.isFinishing());
		type(login, R.id.edi_logon_inputPwd, "secret1");
		click(login, R.id.logon_button);
		next(login, NewDrawPwdAct.class);
		assertLoggedIn(a, "zhang", "secret1");
		// the name is remembered for the next login
		login = start(LogonActivity.class, new Intent(RuntimeEnvironment.getApplication(), LogonActivity.class));
		assertEquals("zhang", text(login, R.id.edi_logon_inputid));
	}

	@Test
	public void userNameLoginLeadsToRegisterAndToAResetOfThePhonePassed() {
		Intent withPhone = new Intent(RuntimeEnvironment.getApplication(), LogonActivity.class).putExtra("phonenum", PHONE);
		LogonActivity login = start(LogonActivity.class, withPhone);
		click(login, R.id.forgetPwd_button);
		assertEquals(PHONE, text(next(login, NewForgetPasswordActivity.class), R.id.phone_num));
		login = start(LogonActivity.class, withPhone);
		click(login, R.id.sign_button);
		next(login, NewLoginAndRegestActivity.class);
	}
}
