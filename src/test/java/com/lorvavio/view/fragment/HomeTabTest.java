package com.lorvavio.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvavio.Touzi.TouZiActivityNew;
import com.lorvavio.Touzi.TouZiActivityWBQ;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIn;

/** The home tab: one card per home project, and its invest button. */
public class HomeTabTest extends TabsTestBase {
	/** The home tab once its pager holds as many cards as the stand-in's home list. */
	private static TabsActivity home(int cards) {
		TabsActivity tabs = tabs();
		click(tabs, R.id.main_fragment);
		waitFor(() -> pager(tabs).getAdapter() != null && pager(tabs).getAdapter().getCount() == cards);
		return tabs;
	}

	private static ViewPager pager(TabsActivity tabs) {
		return (ViewPager) shown(tabs, MainFragment.class).getView().findViewById(R.id.check_list);
	}

	/** The card the pager shows at that position, scrolled to as the user swipes to it. */
	private static View card(TabsActivity tabs, int position) {
		pager(tabs).setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		return shown(tabs, MainFragment.class).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.check_list + ":" + position).getView();
	}

	/** The cards by the name they show. */
	private static Map<String, View> cards(TabsActivity tabs) {
		Map<String, View> cards = new HashMap<String, View>();
		for (int i = 0; i < pager(tabs).getAdapter().getCount(); i++) {
			View card = card(tabs, i);
			cards.put(text(card, R.id.development_name_mini), card);
		}
		return cards;
	}

	@Test
	public void eachHomeProjectHasACardWithItsFigures() throws Exception {
		// a rate that scales by 100 inexactly is rounded too
		StandIn.platform.projects.get(3).put("interest_rate", "7.0");
		TabsActivity tabs = home(5);
		Map<String, View> cards = cards(tabs);
		assertEquals(5, cards.size());
		View card = cards.get("娱乐帮101号");
		assertEquals("热门项目", text(card, R.id.development_name));
		assertEquals("9.5%", text(card, R.id.project_main_progress_text));
		assertEquals("6个月", text(card, R.id.development_left));
		assertEquals("余额：32.5万", text(card, R.id.development_left_des));
		assertEquals("立即投资", text(card, R.id.wj_touzi_text));
		card = cards.get("爱车贷102号");
		assertEquals("爱车贷", text(card, R.id.development_name));
		assertEquals("9.0%", text(card, R.id.project_main_progress_text));
		assertEquals("余额：8.0万", text(card, R.id.development_left_des));
		card = cards.get("旺宝强103号");
		assertEquals("8.5%~10.1%", text(card, R.id.project_main_progress_text));
		assertEquals("活期理财", text(card, R.id.development_left));
		assertEquals(View.VISIBLE, card.findViewById(R.id.wj_wangbaoqiang).getVisibility());
		assertEquals("7.0%~11.0%", text(cards.get("私人定期104号"), R.id.project_main_progress_text));
		assertEquals("11.5%", text(cards.get("爱车贷二期105号"), R.id.project_main_progress_text));
	}

	@Test
	public void aRecreatedHomeTabShowsItsCardsAgain() {
		ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class, new Intent()).setup();
		TabsActivity tabs = controller.get();
		click(tabs, R.id.main_fragment);
		waitFor(() -> pager(tabs).getAdapter() != null && pager(tabs).getAdapter().getCount() == 5);
		String first = text(card(tabs, 0), R.id.development_name_mini);
		// as after a rotation: the system builds the cards again with their no-argument constructor
		TabsActivity again = controller.recreate().get();
		List<String> names = new ArrayList<String>();
		for (Fragment f : again.getSupportFragmentManager().getFragments()) {
			if (f instanceof MainFragment) {
				for (Fragment card : f.getChildFragmentManager().getFragments()) {
					names.add(text(card.getView(), R.id.development_name_mini));
				}
			}
		}
		assertTrue(names.toString(), names.contains(first));
	}

	private static Intent invest(TabsActivity tabs, View card) {
		card.findViewById(R.id.lijitouzi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(tabs).getNextStartedActivity();
	}

	private static void assertOpens(Intent intent, Class<?> screen, String name) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(name, ((Project_ShowEntity) intent.getSerializableExtra("developmentsActivityEntity")).getName());
		assertEquals("mainCheckOneActivity", intent.getStringExtra("whereFrom"));
	}

	@Test
	public void theInvestButtonOpensTheInvestScreenOrAsksForALogin() throws Exception {
		TabsActivity tabs = home(5);
		Map<String, View> cards = cards(tabs);
		assertNull(invest(tabs, cards.get("娱乐帮101号")));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您未登陆，现在去登陆吗？", message(dialog));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(NewLoginAndRegestActivity.class.getName(),
				shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

		loggedIn(account());
		assertOpens(invest(tabs, cards.get("娱乐帮101号")), TouZiActivityNew.class, "娱乐帮101号");
		assertOpens(invest(tabs, cards.get("旺宝强103号")), TouZiActivityWBQ.class, "旺宝强103号");
	}
}
