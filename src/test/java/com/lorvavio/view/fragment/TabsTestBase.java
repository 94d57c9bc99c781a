package com.lorvavio.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.AppTest;
import com.lorvavio.jiugong.ui.NewDrawPwdAct;
import com.lorvavio.logon.regest.NewLoginActivity;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.List;


import standin.Platform.Account;
import standin.StandIn;

/** Helpers of the tab tests: an account, logging in, the tab host and what its tabs show. */
abstract class TabsTestBase extends AppTest {
	static final String PHONE = "13800001234", PASSWORD = "pass1234";

	/** A verified account with figures on the stand-in. */
	static Account account() {
		Account a = StandIn.platform.addAccount(PHONE, "u" + PHONE, PASSWORD, true);
		a.accountMoney = 2500;
		a.oldMoney = 2500;
		a.rewardMoney = 30.5;
		a.totalCapital = 10000;
		a.todayEarn = 3.25;
		a.waitInterest = 420;
		a.rcvInterest = 88;
		return a;
	}

	/** Logs in as the user does: phone entry, then the password; the app goes on to set the gesture lock. */
	static void logIn(Account a, String password) {
		NewLoginAndRegestActivity entry = start(NewLoginAndRegestActivity.class, new Intent());
		type(entry, R.id.edi_logon_inputid, a.phone);
		click(entry, R.id.logon_button);
		NewLoginActivity login = next(entry, NewLoginActivity.class);
		type(login, R.id.edi_logon_inputPwd, password);
		click(login, R.id.logon_button);
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(NewDrawPwdAct.class.getName(), started[0].getComponent().getClassName());
	}

	/** The tab host, opened on the projects tab, once the first page of projects shows. */
	static TabsActivity tabs() {
		TabsActivity tabs = start(TabsActivity.class, new Intent());
		waitFor(() -> !rows(tabs).isEmpty());
		return tabs;
	}

	/** The fragment of that type the tab host shows now. */
	static <T extends Fragment> T shown(TabsActivity tabs, Class<T> type) {
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isVisible()) {
				return type.cast(f);
			}
		}
		return null;
	}

	static ListView list(TabsActivity tabs) {
		View content = shown(tabs, ProjectFragment.class).getView();
		return ((PullToRefreshListView) content.findViewById(R.id.project_listview)).getRefreshableView();
	}

	/** The project rows the list shows now (after its one header row), laid out as on the screen. */
	static List<View> rows(TabsActivity tabs) {
		ListView list = list(tabs);
		shadowOf(Looper.getMainLooper()).idle();
		List<View> rows = new ArrayList<View>();
		if (list.getAdapter() == null) {
			return rows;
		}
		// the rows the list knows of (its count changes only when the adapter tells it), each made as the list
		// makes it when it scrolls there
		for (int i = 1; i < list.getCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Each row's project name. */
	static List<String> names(TabsActivity tabs) {
		List<String> names = new ArrayList<String>();
		for (View row : rows(tabs)) {
			names.add(text(row, R.id.project_company_name));
		}
		return names;
	}
}
