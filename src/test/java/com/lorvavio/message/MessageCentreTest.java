package com.lorvavio.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.message.ui.ExerciseWebView;
import com.lorvavio.message.ui.NewMessageHomePagerActivity;
import com.lorvavio.view.activitys.TabsActivity;
import com.lorvavio.view.fragment.UserCenterFragment;
import com.lorvavio.web.ui.OpenUrlAct;
import com.torsarex.aiqianbang.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MessageApi;
import standin.Platform;

/** The message centre, from the user centre: its three pages, system messages, announcements and activities. */
public class MessageCentreTest extends MessagesTestBase {
	/** From the user-centre tab: the message button (only there when logged in). */
	static NewMessageHomePagerActivity open() throws Exception {
		allowLocalActivities();
		TabsActivity tabs = tabs();
		tap(tab(tabs, R.id.query_fragment, UserCenterFragment.class), R.id.ImgBut6);
		return next(tabs, NewMessageHomePagerActivity.class);
	}

	/**
	 * The message centre starts its pages with a LocalActivityManager, through ActivityThread.startActivityNow. Under
	 * Robolectric that needs the thread's system context and a package manager that answers the SDK-sandbox question.
	 */
	static void allowLocalActivities() throws Exception {
		Object thread = android.app.ActivityThread.currentActivityThread();
		java.lang.reflect.Field system = android.app.ActivityThread.class.getDeclaredField("mSystemContext");
		system.setAccessible(true);
		android.content.Context base = RuntimeEnvironment.getApplication().getBaseContext();
		system.set(thread, base);
		Object manager = base.getPackageManager();
		java.lang.reflect.Field pm = manager.getClass().getDeclaredField("mPM");
		pm.setAccessible(true);
		Object real = pm.get(manager);
		Class<?> type = Class.forName("android.content.pm.IPackageManager");
		pm.set(manager, java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> "getSdkSandboxPackageName".equals(method.getName()) ? "android.sdksandbox"
						: method.invoke(real, args)));
	}

	static ViewPager pager(NewMessageHomePagerActivity centre) {
		return (ViewPager) centre.findViewById(R.id.vPager);
	}

	/** The list of a page of the pager (each page is the window of an activity: a view tree of its own). */
	static ListView list(NewMessageHomePagerActivity centre, int listId) {
		ViewPager pager = pager(centre);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View list = pager.getChildAt(i).findViewById(listId);
			if (list != null) {
				return ((PullToRefreshListView) list).getRefreshableView();
			}
		}
		throw new AssertionError("no page shows " + listId);
	}

	/** The texts of the view "id" in each row the list knows of (the header row left out). */
	static String rows(ListView list, int id) {
		StringBuilder out = new StringBuilder();
		for (int i = 1; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.append(out.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
		}
		return out.toString();
	}

	/** A finger swipe across the pager, from x0 to x1. */
	static void swipe(ViewPager pager, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 100, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, 100, 0));
		settle(pager);
	}

	/** Lets the pager's page scroll run to its end, as drawing frames would (Robolectric draws none). */
	static void settle(ViewPager pager) {
		for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	/** Scrolls the list to its top and pulls down (refresh), or to its end and pulls up (more). */
	static void pull(NewMessageHomePagerActivity centre, int listId, boolean down) {
		ListView list = list(centre, listId);
		View view = (View) list.getParent();
		scroll(list, !down);
		long t = SystemClock.uptimeMillis();
		float y = down ? 300 : -300;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 150 + y, 0));
	}

	/** Scrolls the list by finger to its start or its end. */
	static void scroll(ListView list, boolean toEnd) {
		for (int i = 0; i < 20; i++) {
			list.scrollListBy(toEnd ? 300 : -300);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	static int visible(NewMessageHomePagerActivity centre, int id) {
		return centre.findViewById(id).getVisibility();
	}

	/** Sends the account messages 1..n (message n is the newest, shown first). */
	static void messages(Platform.Account a, int n) throws Exception {
		for (int i = 1; i <= n; i++) {
			MessageApi.state().send(a, "通知" + i, "消息<b>" + i + "</b>");
		}
	}

	/** The view the list shows for a position (the header row is position 0). */
	static View row(ListView list, int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The page a web view shows for that address. */
	static String served(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	static String ids(java.util.List<JSONObject> list) {
		java.util.List<String> ids = new java.util.ArrayList<String>();
		for (JSONObject o : list) {
			ids.add(o.optString("id"));
		}
		return ids.toString();
	}

	@Test
	public void messageCentreOpensWithItsThreePagesAndSwitches() throws Exception {
		Platform.Account a = logIn();
		MessageApi.state().send(a, "回款", "您的项目已回款");
		MessageApi.state().announce("春节安排", "放假通知", "春节期间照常兑付");
		MessageApi.state().activity("新手礼", "注册送红包", "活动详情");
		NewMessageHomePagerActivity centre = open();
		assertEquals("消息中心", text(centre, R.id.title_ActivityName));
		waitFor(() -> list(centre, R.id.xitong_listView).getCount() == 2);
		waitFor(() -> list(centre, R.id.gongGao_listView).getCount() == 2);
		waitFor(() -> list(centre, R.id.exercise_activity_listview).getCount() == 2);
		assertEquals(0, pager(centre).getCurrentItem());
		assertEquals("您的项目已回款", rows(list(centre, R.id.xitong_listView), R.id.xitong_content));

		click(centre, R.id.foot_main);
		settle(pager(centre));
		assertEquals(1, pager(centre).getCurrentItem());
		assertEquals(View.VISIBLE, visible(centre, R.id.img_foot_main));
		assertEquals(View.INVISIBLE, visible(centre, R.id.img_foot_activity));

		ViewPager pager = pager(centre);
		swipe(pager, pager.getWidth() - 10, 10);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, visible(centre, R.id.img_foot_usercender));
		assertEquals(View.INVISIBLE, visible(centre, R.id.img_foot_main));

		swipe(pager, 10, pager.getWidth() - 10);
		assertEquals(1, pager.getCurrentItem());
		click(centre, R.id.foot_activity);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, visible(centre, R.id.img_foot_activity));
	}

	@Test
	public void systemMessagesLoadRefreshAndPageOn() throws Exception {
		Platform.Account a = logIn();
		messages(a, 20);
		NewMessageHomePagerActivity centre = open();
		ListView list = list(centre, R.id.xitong_listView);
		waitFor(() -> list.getCount() == 9);
		assertEquals("消息20|消息19|消息18|消息17|消息16|消息15|消息14|消息13", rows(list, R.id.xitong_content));

		pull(centre, R.id.xitong_listView, false);
		waitFor(() -> list.getCount() == 17);
		assertTrue(rows(list, R.id.xitong_content).endsWith("|消息13|消息12|消息11|消息10|消息9|消息8|消息7|消息6|消息5"));

		MessageApi.state().send(a, "新通知", "最新消息");
		pull(centre, R.id.xitong_listView, true);
		waitFor(() -> list.getCount() == 9 && rows(list, R.id.xitong_content).startsWith("最新消息|消息20"));
		pull(centre, R.id.xitong_listView, false);
		waitFor(() -> list.getCount() == 17);
		pull(centre, R.id.xitong_listView, false);
		waitFor(() -> list.getCount() == 22);
		assertTrue(rows(list, R.id.xitong_content).endsWith("|消息2|消息1"));
		pull(centre, R.id.xitong_listView, false);
		toast("没有更多数据");
		assertEquals(22, list.getCount());
	}

	@Test
	public void aLongPressAndConfirmDeletesASystemMessage() throws Exception {
		Platform.Account a = logIn();
		messages(a, 3);
		NewMessageHomePagerActivity centre = open();
		ListView list = list(centre, R.id.xitong_listView);
		waitFor(() -> list.getCount() == 4);
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 2);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确认删除该消息？", shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getCount() == 3);
		assertEquals("消息3|消息1", rows(list, R.id.xitong_content));
		assertEquals("[3, 1]", ids(MessageApi.state().messagesOf(a)));

		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		assertEquals(3, list.getCount());
		assertEquals("[3, 1]", ids(MessageApi.state().messagesOf(a)));
	}

	@Test
	public void announcementsLoadPageOnAndOpenTheirPage() throws Exception {
		logIn();
		for (int i = 1; i <= 10; i++) {
			MessageApi.state().announce("公告" + i, "摘要" + i, "正文" + i);
		}
		NewMessageHomePagerActivity centre = open();
		click(centre, R.id.foot_main);
		ListView list = list(centre, R.id.gongGao_listView);
		waitFor(() -> list.getCount() == 9);
		assertEquals("公告10|公告9|公告8|公告7|公告6|公告5|公告4|公告3", rows(list, R.id.xitong_name));
		String sent = MessageApi.state().announcements.get(0).getString("timestamp"); // "yyyy-MM-dd HH:mm:ss"
		assertEquals(sent.substring(0, 10), text(row(list, 1), R.id.xitong_time));

		pull(centre, R.id.gongGao_listView, false);
		waitFor(() -> list.getCount() == 11);
		assertTrue(rows(list, R.id.xitong_name).endsWith("|公告3|公告2|公告1"));

		list.performItemClick(row(list, 1), 1, 0);
		OpenUrlAct page = next(centre, OpenUrlAct.class);
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(MessageApi.state().announcements.get(0).getString("url"), url);
		assertTrue(served(url).contains("正文10"));
	}

	@Test
	public void activitiesLoadWithTheirImagesAndOpenTheirPage() throws Exception {
		logIn();
		for (int i = 1; i <= 10; i++) {
			MessageApi.state().activity("活动" + i, "摘要" + i, "详情" + i);
		}
		NewMessageHomePagerActivity centre = open();
		click(centre, R.id.foot_usercender);
		ListView list = list(centre, R.id.exercise_activity_listview);
		waitFor(() -> list.getCount() == 9);
		assertEquals("活动10|活动9|活动8|活动7|活动6|活动5|活动4|活动3", rows(list, R.id.exercise_item_title));
		assertEquals("摘要10", text(row(list, 1), R.id.exercise_item_abstract));
		waitFor(() -> row(list, 1).findViewById(R.id.exercise_item_image).getBackground() != null
				&& row(list, 2).findViewById(R.id.exercise_item_image).getBackground() != null);

		pull(centre, R.id.exercise_activity_listview, false);
		waitFor(() -> list.getCount() == 11);
		assertTrue(rows(list, R.id.exercise_item_title).endsWith("|活动3|活动2|活动1"));

		scroll(list, true);
		row(list, 10).performClick();
		ExerciseWebView detail = next(centre, ExerciseWebView.class);
		assertEquals("活动详情", text(detail, R.id.title_ActivityName));
		String url = shadowOf((WebView) detail.findViewById(R.id.exercise_show_webview)).getLastLoadedUrl();
		assertEquals(MessageApi.state().activities.get(9).getString("url"), url);
		assertTrue(served(url).contains("详情1"));
	}
}
