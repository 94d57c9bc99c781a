package com.lorvavio.more;

import static com.lorvavio.jiugong.ui.GestureTest.draw;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.lorvavio.base.util.Dialog_Input;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.jiugong.ui.SttingDrawPwdAct;
import com.lorvavio.message.MessagesTestBase;
import com.lorvavio.view.activitys.TabsActivity;
import com.lorvavio.view.fragment.MoreFragment;
import com.torsarex.aiqianbang.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** Settings (the gesture reset behind the login password) and logout, from the more tab. */
public class SettingsTest extends MessagesTestBase {
	static NewSettingActivity settings(TabsActivity tabs) {
		tap(tab(tabs, R.id.more_fragment, MoreFragment.class), R.id.setting);
		return next(tabs, NewSettingActivity.class);
	}

	@Test
	public void theLoginPasswordIsCheckedThenANewGestureIsSet() throws Exception {
		logIn();
		LockPatternUtils gesture = new LockPatternUtils(RuntimeEnvironment.getApplication());
		gesture.saveLockPattern(LockPatternUtils.stringToPattern("01258"));
		NewSettingActivity settings = settings(tabs());
		assertEquals("设置", text(settings, R.id.title_ActivityName));
		click(settings, R.id.l7);
		Dialog_Input dialog = (Dialog_Input) ShadowDialog.getLatestDialog();
		EditText password = dialog.getDialog_input_text();

		password.setText("wrong12");
		dialog.findViewById(R.id.dialog_input_ok).performClick();
		waitFor(() -> "密码错误请重新输入！".equals(password.getHint().toString()));
		assertEquals("", password.getText().toString());
		assertEquals(1, shadowOf(password).getAnimations().size());
		Vibrator vibrator = (Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] { 100, 400, 100, 400 }, shadowOf(vibrator).getPattern());
		assertTrue(dialog.isShowing());
		assertEquals("01258", gesture.getLockPaternString());

		password.setText(PASSWORD);
		dialog.findViewById(R.id.dialog_input_ok).performClick();
		SttingDrawPwdAct draw = next(settings, SttingDrawPwdAct.class);
		assertFalse(dialog.isShowing());
		assertEquals("", gesture.getLockPaternString());
		draw(draw, 0, 3, 6, 7);
		assertEquals("再次绘制解锁图案", text(draw, R.id.text_drawPwd));
		draw(draw, 0, 3, 6, 7);
		toast("手势修改成功");
		assertEquals("0367", gesture.getLockPaternString());
		assertTrue(draw.isFinishing());
	}

	@Test
	public void theGestureRowAsksToLogInFirstAndAnEmptyPasswordIsRefused() throws Exception {
		NewSettingActivity settings = settings(tabs());
		click(settings, R.id.l7);
		assertEquals("请先登陆后设置手势", text(ShadowDialog.getLatestDialog(), R.id.dialog_hind_text));

		logIn();
		click(settings, R.id.l7);
		Dialog_Input dialog = (Dialog_Input) ShadowDialog.getLatestDialog();
		dialog.getDialog_input_text().setText("  ");
		dialog.findViewById(R.id.dialog_input_ok).performClick();
		toast("请输入登录密码！");
		dialog.findViewById(R.id.dialog_input_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	static String text(android.app.Dialog dialog, int id) {
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void logoutForgetsTheTokenAndTheTabsShowTheLoggedOutState() throws Exception {
		logIn();
		String token = prefs("user").getString("token", "");
		TabsActivity tabs = tabs();
		tap(tab(tabs, R.id.more_fragment, MoreFragment.class), R.id.exit);
		LogoutAct logout = next(tabs, LogoutAct.class);
		click(logout, R.id.butLogoutOK);
		assertTrue(logout.isFinishing());
		waitFor(() -> StandIn.platform.byToken(token) == null);
		assertTrue(prefs("user").getAll().isEmpty());
		assertEquals("0", prefs("logout").getString("isLogin", ""));

		View more = tab(tabs, R.id.more_fragment, MoreFragment.class);
		assertEquals(View.VISIBLE, more.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.exit).getVisibility());
		assertEquals(View.INVISIBLE, more.findViewById(R.id.text_urser).getVisibility());
	}
}
