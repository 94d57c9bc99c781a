package com.lorvavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Platform.Account;
import standin.StandIn;

/** Base of the app's tests: the stand-in servers run, with an empty platform for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startStandIn() throws Exception {
		StandIn.reset();
	}

	/**
	 * Ends the app's own threads that this test started (the pull-to-refresh delays, all in com.lorvavio: an interrupt
	 * ends their wait and they send their message at once) and lets the replies to this test's calls arrive, so that
	 * none reaches the next test.
	 */
	@After
	public void settle() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith("com.lorvavio.")) {
				thread.interrupt();
				try {
					thread.join(5000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		long end = System.currentTimeMillis() + 5000;
		while (!StandIn.quiet(300) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run until the condition holds (the stand-in's reply is handled), at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			sleep(20);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts an activity the way the app does (created, started, resumed, visible). */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for the activity that "from" starts next, checks its class and starts it with the same intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		if (!type.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		return start(type, started[0]);
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits until the given toast text shows. */
	public static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for an alert other than "before" (a progress dialog is none) and returns it. */
	public static AlertDialog dialog(AlertDialog before) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(AlertDialog dialog) {
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A logged-in state as the login callbacks store it ("user", "logout"/"isLogin"), with a token the stand-in issued. */
	public static String loggedIn(Account a) throws Exception {
		JSONObject data = a.loginData(StandIn.platform.newToken(a));
		SharedPreferences.Editor user = prefs("user").edit().putString("LOGIN", "1");
		for (Iterator<String> keys = data.keys(); keys.hasNext();) {
			String key = keys.next();
			user.putString(key, data.getString(key));
		}
		user.commit();
		prefs("logout").edit().putString("isLogin", "1").commit();
		return data.getString("token");
	}

	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}
}
