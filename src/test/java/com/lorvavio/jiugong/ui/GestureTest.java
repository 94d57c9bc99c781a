package com.lorvavio.jiugong.ui;

import static com.lorvavio.view.activitys.LaunchTest.guideOnLastPage;
import static com.lorvavio.view.activitys.LaunchTest.launch;
import static com.lorvavio.view.activitys.LaunchTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvavio.AppTest;
import com.lorvavio.logon.regest.NewLoginActivity;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.view.activitys.FirstLogin;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

import standin.StandIn;

/** The nine-dot gesture: set after a login (NewDrawPwdAct), asked for at a later launch (LogonDrawPwdAct). */
public class GestureTest extends AppTest {
	static final int[] GESTURE = { 0, 1, 2, 5 };

	@Before
	public void animateAsTheFrameworkDoes() {
		// as in LaunchTest: the splash's fade runs, and redirects, only on a shown splash
		ShadowView.setUseRealViewAnimations(true);
	}

	@After
	public void animateAsRobolectricDoes() {
		ShadowView.setUseRealViewAnimations(false);
	}

	/** From the first launch's guide, logs in through the phone entry and the password screen; the gesture screen opens. */
	static NewDrawPwdAct login() {
		StandIn.platform.addAccount("13912345678", "zhang", "secret1", true);
		FirstLogin guide = guideOnLastPage();
		click(guide, R.id.login);
		NewLoginAndRegestActivity entry = next(guide, NewLoginAndRegestActivity.class);
		type(entry, R.id.edi_logon_inputid, "13912345678");
		click(entry, R.id.logon_button);
		NewLoginActivity password = next(entry, NewLoginActivity.class);
		type(password, R.id.edi_logon_inputPwd, "secret1");
		click(password, R.id.logon_button);
		return next(password, NewDrawPwdAct.class);
	}

	/** Drags a finger over the dots (0..8, row by row) of the screen's nine-dot view and lifts it. */
	public static void draw(android.app.Activity activity, int... dots) {
		View view = activity.findViewById(R.id.jiugongView);
		long t = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < dots.length; i++) {
			x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3;
			y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in and sets the gesture, then lets more than three minutes pass: the next launch asks for it. */
	static LogonDrawPwdAct unlockScreen() {
		NewDrawPwdAct set = login();
		draw(set, GESTURE);
		draw(set, GESTURE);
		opened(TabsActivity.class);
		long set_at = Long.parseLong(prefs("time").getString("timeFirst", null));
		prefs("time").edit().putString("timeFirst", String.valueOf(set_at - 181000)).commit();
		return next(launch(), LogonDrawPwdAct.class);
	}

	@Test
	public void gestureIsDrawnTwiceAfterALogin() {
		NewDrawPwdAct set = login();
		assertEquals("绘制解锁图案", text(set, R.id.text_drawPwd));
		draw(set, 0, 1, 2);
		assertEquals("至少连接4个点，请重新输入", text(set, R.id.text_drawPwd));
		draw(set, GESTURE);
		assertEquals("再次绘制解锁图案", text(set, R.id.text_drawPwd));
		draw(set, 0, 3, 6, 7);
		assertEquals("与上一次绘制不一致，请重新绘制", text(set, R.id.text_drawPwd));
		assertEquals(View.VISIBLE, set.findViewById(R.id.text_drawred).getVisibility());
		draw(set, GESTURE);
		assertEquals("设置成功！", text(set, R.id.text_drawPwd));
		opened(TabsActivity.class);
		assertEquals("0125", new LockPatternUtils(set).getLockPaternString());
		long at = Long.parseLong(prefs("time").getString("timeFirst", null));
		assertTrue(Math.abs(System.currentTimeMillis() - at) < 60000);
	}

	@Test
	public void theResetLinkStartsTheGestureAgain() {
		NewDrawPwdAct set = login();
		draw(set, GESTURE);
		draw(set, 0, 3, 6, 7);
		click(set, R.id.text_drawred);
		assertEquals("绘制解锁图案", text(set, R.id.text_drawPwd));
		assertEquals("", new LockPatternUtils(set).getLockPaternString());
		draw(set, 0, 3, 6, 7);
		draw(set, 0, 3, 6, 7);
		opened(TabsActivity.class);
		assertEquals("0367", new LockPatternUtils(set).getLockPaternString());
	}

	@Test
	public void aLaterLaunchAsksForTheGesture() {
		LogonDrawPwdAct unlock = unlockScreen();
		assertEquals("欢迎回来,zhang", text(unlock, R.id.text_drawPwd));
		draw(unlock, 0, 3, 6, 7);
		assertEquals("密码错误，还可以再输入4次", text(unlock, R.id.text_drawPwd));
		draw(unlock, GESTURE);
		opened(TabsActivity.class);
		assertTrue(unlock.isFinishing());
		// the three minutes start again
		long at = Long.parseLong(prefs("time").getString("timeFirst", null));
		assertTrue(Math.abs(System.currentTimeMillis() - at) < 60000);
		assertEquals("1", prefs("logout").getString("isLogin", null));
	}

	@Test
	public void fiveWrongGesturesAskForTheLogin() {
		LogonDrawPwdAct unlock = unlockScreen();
		for (int i = 4; i >= 1; i--) {
			draw(unlock, 8, 7, 6, 3);
			assertEquals("密码错误，还可以再输入" + i + "次", text(unlock, R.id.text_drawPwd));
		}
		draw(unlock, 8, 7, 6, 3);
		assertEquals("密码错误，请重新登录", text(unlock, R.id.text_drawPwd));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您已连续绘制错误5次密码，请重新登录！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		opened(NewLoginAndRegestActivity.class);
	}

	@Test
	public void theLogoutLinkLogsOut() {
		LogonDrawPwdAct unlock = unlockScreen();
		click(unlock, R.id.text_drawred);
		// one login screen, with the user's name
		assertEquals("zhang", opened(NewLoginAndRegestActivity.class).getStringExtra("userName"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(prefs("user").getAll().isEmpty());
		assertEquals("0", prefs("logout").getString("isLogin", null));
		assertEquals("", new LockPatternUtils(unlock).getLockPaternString());
		// the next launch opens the tabs as for a visitor
		launch();
		opened(TabsActivity.class);
	}

	@Test
	public void aLaunchWithinThreeMinutesOrWithoutAGestureDoesNotAsk() {
		login();
		// logged in, the gesture not yet set: the next launch asks to set it
		NewDrawPwdAct set = next(launch(), NewDrawPwdAct.class);
		draw(set, GESTURE);
		draw(set, GESTURE);
		opened(TabsActivity.class);
		// set just now: the next launch goes on to the tabs
		launch();
		opened(TabsActivity.class);
	}
}
