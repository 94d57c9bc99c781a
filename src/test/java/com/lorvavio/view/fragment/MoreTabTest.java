package com.lorvavio.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.more.LogoutAct;
import com.lorvavio.more.NewAboutActivity;
import com.lorvavio.more.NewSettingActivity;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The more tab: its header, the hotline, the update check, About and Settings. */
public class MoreTabTest extends TabsTestBase {
	private static View more(TabsActivity tabs) {
		click(tabs, R.id.more_fragment);
		return shown(tabs, MoreFragment.class).getView();
	}

	private static Intent tap(TabsActivity tabs, View more, int id) {
		more.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(tabs).getNextStartedActivity();
	}

	@Test
	public void theHeaderShowsTheLoggedInUserAndLeadsToLoginOrLogout() throws Exception {
		TabsActivity tabs = tabs();
		View more = more(tabs);
		assertEquals("(当前版本号：2.3.0)", ((TextView) more.findViewById(R.id.textupdateShow)).getText().toString());
		assertEquals(View.VISIBLE, more.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.exit).getVisibility());
		assertEquals(View.INVISIBLE, more.findViewById(R.id.text_urser).getVisibility());
		assertEquals(NewLoginAndRegestActivity.class.getName(),
				tap(tabs, more, R.id.login).getComponent().getClassName());

		loggedIn(account());
		more = more(tabs);
		assertEquals("u" + PHONE, ((TextView) more.findViewById(R.id.text_urser)).getText().toString());
		assertEquals(View.VISIBLE, more.findViewById(R.id.userhead).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.login).getVisibility());
		assertEquals(LogoutAct.class.getName(), tap(tabs, more, R.id.exit).getComponent().getClassName());
	}

	@Test
	public void theHotlineDialsTheUpdateCheckAnswersAndAboutAndSettingsOpen() {
		TabsActivity tabs = tabs();
		View more = more(tabs);
		tap(tabs, more, R.id.about_rela_call);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("欢迎拨打客服热线!", shadowOf(dialog).getTitle().toString());
		assertEquals("4000000000", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		tap(tabs, more, R.id.l5);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于版本", shadowOf(dialog).getTitle().toString());
		assertEquals("版本暂时没有更新!", shadowOf(dialog).getMessage().toString());

		assertEquals(NewAboutActivity.class.getName(), tap(tabs, more, R.id.about_aiqianbang).getComponent().getClassName());
		assertEquals(NewSettingActivity.class.getName(), tap(tabs, more, R.id.setting).getComponent().getClassName());
	}
}
