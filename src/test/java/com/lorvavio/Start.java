package com.lorvavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvavio.view.activitys.FirstLogin;
import com.torsarex.aiqianbang.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * Starts the app as its host does (README: the start command): the launcher activity from the manifest, then each
 * activity that opens, printing its class and writing a PNG of its screen to target/screens/. On the first launch
 * that is the guide, whose pages it pages through before it clicks "login", then the phone entry. Asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
	@Test
	public void run() throws Exception {
		// views draw, and their animations run, only on a screen that shows (the splash's fade ends in its redirect)
		ShadowView.setUseRealDrawTraversals(true);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		for (int i = 1; intent != null && i <= 6; i++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
			Activity activity = controller.get();
			System.out.println("screen " + i + ": " + activity.getClass().getName());
			// as the framework does, an activity that finishes in onCreate is never shown
			boolean shown = !activity.isFinishing();
			if (shown) {
				controller.start().postCreate(null).resume().visible();
			}
			Intent[] next = new Intent[1];
			if (activity instanceof FirstLogin) {
				ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
				for (int page = 0; page < 3; page++) {
					pager.setCurrentItem(page, false);
					shadowOf(Looper.getMainLooper()).idle();
					screen(activity, new File(dir, i + "-FirstLogin-page" + (page + 1) + ".png"));
				}
				activity.findViewById(R.id.login).performClick();
				next[0] = shadowOf(activity).getNextStartedActivity();
			} else {
				try {
					waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
				} catch (AssertionError timedOut) {
					// the screen stays: it opens nothing by itself
				}
				if (shown) {
					screen(activity, new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png"));
				}
			}
			intent = next[0];
		}
		ShadowView.setUseRealDrawTraversals(false);
	}

	private static void screen(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
