package com.lorvavio.view.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.lorvavio.AppTest;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.torsarex.aiqianbang.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

/** The start: the splash, the first-run guide and where they lead. */
public class LaunchTest extends AppTest {
	@Before
	public void animateAsTheFrameworkDoes() {
		// a view's animation runs as the view draws, not by itself: a splash that is never shown never redirects
		ShadowView.setUseRealViewAnimations(true);
	}

	@After
	public void animateAsRobolectricDoes() {
		ShadowView.setUseRealViewAnimations(false);
	}

	/** Launches the app as its host does; a splash that stays is shown and its fade-in runs for its 1000 ms. */
	public static FirstActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(FirstActivity.class.getName(), intent.getComponent().getClassName());
		return show(intent);
	}

	static FirstActivity show(Intent intent) {
		ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class, intent).create();
		// as the framework does, an activity that finishes in onCreate is never shown
		if (!splash.get().isFinishing()) {
			splash.start().postCreate(null).resume().visible();
			// the fade-in as the image's drawing runs it: its first frame, then a frame when its 1000 ms are over
			View image = splash.get().findViewById(R.id.firstimage);
			Animation fade = image.getAnimation();
			fade.initialize(image.getWidth(), image.getHeight(), image.getWidth(), image.getHeight());
			fade.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			fade.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		}
		return splash.get();
	}

	/** Waits for the next started activity and checks its class without starting it (the tabs are another part's). */
	public static Intent opened(Class<?> type) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** The first launch: the guide, paged on to its last page with the buttons. */
	public static FirstLogin guideOnLastPage() {
		FirstLogin guide = next(launch(), FirstLogin.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		return guide;
	}

	@Test
	public void firstLaunchShowsTheGuideAndItsLoginOpensThePhoneEntry() {
		FirstLogin guide = guideOnLastPage();
		click(guide, R.id.login);
		NewLoginAndRegestActivity entry = next(guide, NewLoginAndRegestActivity.class);
		assertEquals("注册/登录", text(entry, R.id.title_ActivityName));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void lookGoesOnToTheTabsAndTheGuideShowsOnlyOnce() {
		FirstLogin guide = guideOnLastPage();
		click(guide, R.id.look);
		FirstActivity splash = show(opened(FirstActivity.class));
		opened(TabsActivity.class);
		assertTrue(splash.isFinishing());
		assertTrue(guide.isFinishing());
		// the next launch goes straight on, past the guide
		launch();
		opened(TabsActivity.class);
	}
}
