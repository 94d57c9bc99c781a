package com.lorvavio.logon.regest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lorvavio.AppTest;
import com.torsarex.aiqianbang.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The phone entry (NewLoginAndRegestActivity, and its copy NewPhoneNumActivity) and the phone check's routes. */
public class PhoneEntryTest extends AppTest {
	/** Opens the phone entry as the app does (no extras), types the phone and clicks the button. */
	static <T extends Activity> T enter(Class<T> entry, String phone) {
		T activity = start(entry, new Intent(RuntimeEnvironment.getApplication(), entry));
		type(activity, R.id.edi_logon_inputid, phone);
		click(activity, R.id.logon_button);
		return activity;
	}

	/** The dialog the phone check opened, once it shows. */
	static AlertDialog dialog(AlertDialog before, String message) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/** Each code of the phone check leads where the entry's callback routes it; "取消" on a dialog stays. */
	private static void routes(Class<? extends Activity> entry) {
		StandIn.platform.addAccount("13800000002", "wang2", "secret1", false);
		StandIn.platform.addAccount("13800000003", "wang3", "secret1", true);
		StandIn.platform.addAccount("13800000004", "wang4a", "secret1", false);
		StandIn.platform.addAccount("13800000004", "wang4b", "secret1", false);
		StandIn.platform.addAccount("13800000005", "wang5a", "secret1", true);
		StandIn.platform.addAccount("13800000005", "wang5b", "secret1", true);
		StandIn.platform.addAccount("13800000006", "wang6a", "secret1", true);
		StandIn.platform.addAccount("13800000006", "wang6b", "secret1", false);
		Object[][] routes = {
				{ "13800000001", NewRegestActivity.class, null }, // 9300
				{ "13800000002", NewRenZhengActivity.class, null }, // 9301
				{ "13800000003", NewLoginActivity.class, null }, // 9303
				{ "13800000004", LogonActivity.class, "手机号重复并未认证，现在切换到用户名登入吗？" }, // 9302
				{ "13800000005", LogonActivity.class, "手机号不唯一且认证，现在切换到用户名登入吗？" }, // 9304
				{ "13800000006", LogonActivity.class, "手机号不唯一，现在切换到用户名登入吗？" }, // 9305
		};
		AlertDialog last = null;
		for (Object[] route : routes) {
			String phone = (String) route[0];
			String message = (String) route[2];
			Activity activity = enter(entry, phone);
			if (message != null) {
				AlertDialog cancelled = dialog(last, message);
				cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(cancelled.isShowing());
				assertFalse(activity.isFinishing());
				click(activity, R.id.logon_button);
				last = dialog(cancelled, message);
				last.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			Activity to = next(activity, ((Class<?>) route[1]).asSubclass(Activity.class));
			// the phone goes on to the next screen, except on the dialogs that don't name one
			String passed = phone.endsWith("4") || phone.endsWith("5") ? null : phone;
			assertEquals(phone, passed, to.getIntent().getStringExtra("phonenum"));
			assertEquals(phone, prefs("loginnum").getString("phone", null));
		}
	}

	@Test
	public void phoneEntryRoutesEachCodeOfThePhoneCheck() {
		routes(NewLoginAndRegestActivity.class);
	}

	@Test
	public void phoneNumEntryRoutesEachCodeOfThePhoneCheck() {
		routes(NewPhoneNumActivity.class);
	}

	@Test
	public void emptyAndShortPhonesAreNotChecked() {
		NewLoginAndRegestActivity entry = start(NewLoginAndRegestActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewLoginAndRegestActivity.class));
		click(entry, R.id.logon_button);
		toast("请输入手机号码！");
		type(entry, R.id.edi_logon_inputid, "1380000000");
		click(entry, R.id.logon_button);
		toast("您输入的号码没有十一位，请确认后输入。");
		assertNull(shadowOf(entry).getNextStartedActivity());
		assertNull(prefs("loginnum").getString("phone", null));
	}

	@Test
	public void anErrorOfThePhoneCheckIsShownByTheEntryOnly() {
		// eleven characters, not all digits: the app sends it and the platform refuses it
		enter(NewLoginAndRegestActivity.class, "1380000000a");
		toast("手机号码格式不正确");
		ShadowToast.reset();
		NewPhoneNumActivity copy = enter(NewPhoneNumActivity.class, "1380000000a");
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(copy).getNextStartedActivity());
	}
}
