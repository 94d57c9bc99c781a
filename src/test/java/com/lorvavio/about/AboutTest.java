package com.lorvavio.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.lorvavio.about.ui.AboutMicroblog;
import com.lorvavio.about.ui.AboutWeixinActivity;
import com.lorvavio.about.ui.NewAbout_suggest_activity;
import com.lorvavio.message.MessagesTestBase;
import com.lorvavio.more.NewAboutActivity;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.view.activitys.TabsActivity;
import com.lorvavio.view.fragment.MoreFragment;
import com.torsarex.aiqianbang.R;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.MessageApi;
import standin.Platform;

/** About (its texts, the microblog and WeChat images, saving them) and the feedback, from the more tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG and PNG coding, for saving the images to the gallery
public class AboutTest extends MessagesTestBase {
	static NewAboutActivity about() {
		TabsActivity tabs = tabs();
		tap(tab(tabs, R.id.more_fragment, MoreFragment.class), R.id.about_aiqianbang);
		return next(tabs, NewAboutActivity.class);
	}

	/** Taps the row until the page it opens comes (its address arrives from the stand-in first). */
	static <T extends Activity> T open(NewAboutActivity about, int row, Class<T> type) {
		waitFor(() -> {
			about.findViewById(row).performClick();
			return shadowOf(about).peekNextStartedActivity() != null;
		});
		return next(about, type);
	}

	/** Waits until the page's image shows the stand-in's picture, long-presses it: saved, a toast, the spinner gone. */
	static void saveImage(Activity page) {
		ImageView image = (ImageView) page.findViewById(R.id.about_img_weixin_save);
		// Volley's ImageLoader hands its images over 100 ms later: let the clock run
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return image.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 60;
		});
		int toasts = ShadowToast.shownToastCount(), files = saved();
		image.performLongClick();
		assertTrue(DialogUtils.dialog.isShowing());
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("图片已经保存", ShadowToast.getTextOfLatestToast());
		assertFalse(DialogUtils.dialog.isShowing());
		assertEquals(files + 1, saved());
	}

	static int saved() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "aiqianbang").listFiles();
		return files == null ? 0 : files.length;
	}

	@Test
	public void aboutShowsItsTextsAndBothImagesWhichALongPressSaves() {
		NewAboutActivity about = about();
		assertEquals("关于示例应用", text(about, R.id.title_ActivityName));
		AboutMicroblog microblog = open(about, R.id.about_microblog, AboutMicroblog.class);
		assertEquals("长按图片保存，微博扫一扫关注我们", text(microblog, R.id.about_tv_text));
		saveImage(microblog);
		click(microblog, R.id.about_tableRow1);
		assertTrue(microblog.isFinishing());

		AboutWeixinActivity weixin = open(about, R.id.about_real_weixin, AboutWeixinActivity.class);
		assertEquals("长按图片保存，微信扫一扫关注我们", text(weixin, R.id.about_tv_text));
		saveImage(weixin);
	}

	@Test
	public void feedbackRefusesAnEmptyCommentAsksToLogInAndSendsOneWithItsEmail() throws Exception {
		NewAboutActivity about = about();
		click(about, R.id.about_real_yijian);
		NewAbout_suggest_activity feedback = next(about, NewAbout_suggest_activity.class);
		click(feedback, R.id.btn_about_sugg_tijiao);
		toast("您的建议不能为空");

		type(feedback, R.id.about_et_suggest, "希望增加夜间模式");
		type(feedback, R.id.about_et_email, "lily@example.com");
		((RatingBar) feedback.findViewById(R.id.about_ratingbar)).setRating(3);
		click(feedback, R.id.btn_about_sugg_tijiao);
		toast("请先登录");
		Platform.Account a = logIn();
		click(feedback, R.id.btn_about_sugg_tijiao);
		toast("感谢您的反馈");
		assertEquals(1, MessageApi.state().feedback.size());
		JSONObject sent = MessageApi.state().feedback.get(0);
		assertEquals(a.id, sent.getString("account"));
		assertEquals("希望增加夜间模式", sent.getString("comment"));
		assertEquals("lily@example.com", sent.getString("email"));
		assertEquals("3.0", sent.getString("score"));
		assertEquals("2.3.0", sent.getString("app_version"));
	}
}
