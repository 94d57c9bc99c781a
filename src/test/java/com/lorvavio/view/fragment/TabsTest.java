package com.lorvavio.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.lorvavio.service.RefreshService;
import com.lorvavio.view.activitys.LaunchTest;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowView;

import standin.Platform.Account;
import standin.StandIn;

/** The tab host: its four tabs, and the token refresh behind it. */
public class TabsTest extends TabsTestBase {
	private static int labelColour(TabsActivity tabs, int id) {
		return ((TextView) tabs.findViewById(id)).getCurrentTextColor();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theAppOpensOnTheProjectsTabAndEachFooterTabShowsItsFragment() {
		// a later start (the guide seen): the splash goes on to the tabs
		prefs("first").edit().putBoolean("isfirst", true).commit();
		// the splash's fade, which ends in its redirect, runs only on a screen that draws
		ShadowView.setUseRealDrawTraversals(true);
		try {
			LaunchTest.launch();
		} finally {
			ShadowView.setUseRealDrawTraversals(false);
		}
		TabsActivity tabs = start(TabsActivity.class, LaunchTest.opened(TabsActivity.class));
		waitFor(() -> !rows(tabs).isEmpty());
		assertNotNull(shown(tabs, ProjectFragment.class));
		assertEquals(Color.rgb(9, 150, 204), labelColour(tabs, R.id.chanpin));

		click(tabs, R.id.main_fragment);
		assertNotNull(shown(tabs, MainFragment.class));
		assertNull(shown(tabs, ProjectFragment.class));
		assertEquals(Color.rgb(9, 150, 204), labelColour(tabs, R.id.jingping));
		assertEquals(Color.rgb(153, 153, 153), labelColour(tabs, R.id.chanpin));

		click(tabs, R.id.query_fragment);
		assertNotNull(shown(tabs, UserCenterFragment.class));
		assertNull(shown(tabs, MainFragment.class));
		assertEquals(Color.rgb(9, 150, 204), labelColour(tabs, R.id.zhanghu));

		click(tabs, R.id.more_fragment);
		assertNotNull(shown(tabs, MoreFragment.class));
		assertNull(shown(tabs, UserCenterFragment.class));
		assertEquals(Color.rgb(9, 150, 204), labelColour(tabs, R.id.gengduo));

		click(tabs, R.id.apply_fragment);
		assertNotNull(shown(tabs, ProjectFragment.class));
		assertNull(shown(tabs, MoreFragment.class));
	}

	@Test
	public void theRefreshAlarmsBroadcastReachesTheTabsWhichStoreTheNewToken() throws Exception {
		Account a = account();
		String old = loggedIn(a);
		tabs();
		// the alarm the tabs set starts RefreshService, as the system would when it goes off
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(1000, alarm.getIntervalMs());
		alarm.operation.send();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RefreshService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(RefreshService.class, service).create().startCommand(0, 1);

		waitFor(() -> !old.equals(prefs("user").getString("token", old)));
		String token = prefs("user").getString("token", null);
		assertSame(a, StandIn.platform.byToken(token));
		assertNull(StandIn.platform.byToken(old));
	}
}
