package com.lorvavio.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.Touzi.TouZiActivityNew;
import com.lorvavio.Touzi.TouZiActivityWBQ;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIn;

/** The projects tab: the stand-in's projects, paged, sorted, and each row opening its invest screen. */
public class ProjectTabTest extends TabsTestBase {
	private static JSONObject project(String name) {
		for (JSONObject p : StandIn.platform.projects) {
			if (p.optString("name").equals(name)) {
				return p;
			}
		}
		throw new AssertionError("no project " + name);
	}

	private static final List<String> STATUS_ORDER = Arrays.asList("2", "4", "6", "7");

	/** The rate a row sorts by: interest (categories 7 and 8 send percent) plus reward. */
	private static double rate(JSONObject p) {
		double interest = Double.parseDouble(p.optString("interest_rate"));
		boolean percent = p.optString("category").equals("7") || p.optString("category").equals("8");
		return (percent ? interest / 100 : interest) + Double.parseDouble(p.optString("reward_rate"));
	}

	/** The rows come in status groups 2, 4, 6, 7, each sorted by rate or term, up or down. */
	private static void assertSorted(List<String> names, boolean byRate, boolean up) {
		for (int i = 1; i < names.size(); i++) {
			JSONObject a = project(names.get(i - 1)), b = project(names.get(i));
			int groups = STATUS_ORDER.indexOf(a.optString("status")) - STATUS_ORDER.indexOf(b.optString("status"));
			assertTrue(names.toString(), groups <= 0);
			if (groups == 0) {
				double x = byRate ? rate(a) : a.optInt("duration"), y = byRate ? rate(b) : b.optInt("duration");
				assertTrue(names + " at " + i, up ? x <= y : x >= y);
			}
		}
	}

	/** A drag of the list by dy pixels, as a finger does it. */
	private static void drag(TabsActivity tabs, float dy) {
		PullToRefreshListView view = (PullToRefreshListView) shown(tabs, ProjectFragment.class).getView()
				.findViewById(R.id.project_listview);
		long t = SystemClock.uptimeMillis();
		float y = dy > 0 ? 20 : 400;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFirstPageShowsWithTheStatusesTheListKeepsAndPullsReloadAndAppend() throws Exception {
		TabsActivity tabs = tabs();
		// page 1 is the stand-in's first ten projects; the list keeps those financing, not yet open, repaying, repaid
		List<String> firstPage = names(tabs);
		assertEquals(9, firstPage.size());
		assertFalse(firstPage.contains("娱乐帮115号"));
		assertSorted(firstPage, true, false);
		View row = rows(tabs).get(firstPage.indexOf("旺宝强103号"));
		assertEquals("8.5%~10.1%", text(row, R.id.project_tv_year));
		assertEquals("期限自定", text(row, R.id.project_tv_time));
		assertEquals("融资中", text(row, R.id.project_button_text));
		assertEquals("余额：80.0万", text(row, R.id.project_leftmoney));
		row = rows(tabs).get(firstPage.indexOf("娱乐帮101号"));
		assertEquals("9.5%", text(row, R.id.project_tv_year));
		assertEquals("6个月", text(row, R.id.project_tv_time));
		assertEquals("50万", text(row, R.id.project_tv_num));
		assertEquals("离开标还有3天", text(rows(tabs).get(firstPage.indexOf("娱乐帮107号")), R.id.project_button_text));
		assertEquals("01:30", text(rows(tabs).get(firstPage.indexOf("爱车贷108号")), R.id.project_button_text));
		assertEquals("还款中", text(rows(tabs).get(firstPage.indexOf("基本项目109号")), R.id.project_button_text));

		// pull up at the end of the list: the next page comes after the rows shown
		pullUp(tabs);
		waitFor(() -> names(tabs).size() > 9);
		List<String> both = names(tabs);
		assertEquals(firstPage, both.subList(0, 9));
		assertEquals(Arrays.asList("娱乐帮110号", "爱车贷二期111号", "爱车贷112号", "基本项目113号", "娱乐帮114号", "私人定期116号"),
				both.subList(9, both.size()));
		// the appended demand product's rate is scaled as on the first page
		assertEquals("10.0%~11.0%", text(rows(tabs).get(both.indexOf("私人定期116号")), R.id.project_tv_year));

		// pull down at the top: page 1 again, as the stand-in holds it now
		project("娱乐帮101号").put("progress", "0.5");
		ListView list = list(tabs);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(tabs, 300);
		waitFor(() -> names(tabs).size() == 9
				&& text(rows(tabs).get(names(tabs).indexOf("娱乐帮101号")), R.id.project_leftmoney).equals("余额：25.0万"));
		assertEquals(firstPage, names(tabs));
	}

	private static void pullUp(TabsActivity tabs) {
		ListView list = list(tabs);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(tabs, -300);
	}

	@Test
	public void pullingUpPastTheLastPageSaysThereIsNoMore() {
		TabsActivity tabs = tabs();
		pullUp(tabs);
		waitFor(() -> names(tabs).size() == 15);
		pullUp(tabs);
		toast("没有更多数据");
		assertEquals(15, names(tabs).size());
	}

	@Test
	public void eachSortReordersTheList() {
		TabsActivity tabs = tabs();
		click(tabs, R.id.img_foot_main_down);
		assertSorted(names(tabs), true, true);
		click(tabs, R.id.img_foot_activity_up_2);
		assertSorted(names(tabs), false, true);
		click(tabs, R.id.img_foot_activity_up);
		assertSorted(names(tabs), false, false);
		click(tabs, R.id.img_foot_main_up_2);
		assertSorted(names(tabs), true, true);
		click(tabs, R.id.img_foot_main_up);
		assertSorted(names(tabs), true, false);
		assertEquals(9, names(tabs).size());
	}

	private static Intent tap(TabsActivity tabs, String name, int id) {
		rows(tabs).get(names(tabs).indexOf(name)).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(tabs).getNextStartedActivity();
	}

	private static void assertOpens(Intent intent, Class<?> screen, String name) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Project_ShowEntity p = (Project_ShowEntity) intent.getSerializableExtra("developmentsActivityEntity");
		assertEquals(name, p.getName());
		assertEquals("mainActivity", intent.getStringExtra("whereFrom"));
	}

	@Test
	public void aRowOpensTheInvestScreenOfItsKindAndAFinancingOneAsksForALoginFirst() throws Exception {
		TabsActivity tabs = tabs();
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.loginon).getVisibility());
		// repaying projects open while logged out, each kind on its own screen
		assertOpens(tap(tabs, "基本项目109号", R.id.project_line_allcontent), TouZiActivityNew.class, "基本项目109号");
		assertOpens(tap(tabs, "基本项目109号", R.id.project_roundProgressBar), TouZiActivityNew.class, "基本项目109号");

		// a financing one asks for the login, whose OK opens the login screen
		assertEquals(null, tap(tabs, "旺宝强103号", R.id.project_line_allcontent));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您未登陆，现在去登陆吗？", message(dialog));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(NewLoginAndRegestActivity.class.getName(),
				shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

		// logged in, it opens: categories 7 and 8 the demand screen, the others the term screen
		loggedIn(account());
		assertOpens(tap(tabs, "旺宝强103号", R.id.project_line_allcontent), TouZiActivityWBQ.class, "旺宝强103号");
		assertOpens(tap(tabs, "私人定期104号", R.id.project_roundProgressBar), TouZiActivityWBQ.class, "私人定期104号");
		assertOpens(tap(tabs, "爱车贷102号", R.id.project_line_allcontent), TouZiActivityNew.class, "爱车贷102号");
	}
}
