package com.lorvavio.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorvavio.AppTest;
import com.lorvavio.view.activitys.TabsActivity;



import standin.Platform;
import standin.StandIn;

/** Helpers of the message, settings and about tests: a logged-in account and the tabs they start from. */
public abstract class MessagesTestBase extends AppTest {
	public static final String PHONE = "13800000001", PASSWORD = "secret1";

	/** A verified account on the stand-in, logged in as the login callbacks store it ("logout"/"isLogin" = "1"). */
	public static Platform.Account logIn() throws Exception {
		Platform.Account a = StandIn.platform.addAccount(PHONE, "lily", PASSWORD, true);
		loggedIn(a);
		prefs("user").edit().putString("account", a.phone).commit();
		return a;
	}

	public static TabsActivity tabs() {
		return start(TabsActivity.class, new Intent());
	}

	/** Taps a tab of the tab host and returns the view of the fragment it shows. */
	public static View tab(TabsActivity tabs, int tabId, Class<? extends Fragment> type) {
		click(tabs, tabId);
		for (Fragment f : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isVisible()) {
				return f.getView();
			}
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	/** Taps a view of a tab's fragment. */
	public static void tap(View fragment, int id) {
		fragment.findViewById(id).performClick();
		waitFor(() -> true);
	}
}
