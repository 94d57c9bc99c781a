package com.lorvavio.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvavio.AppTest;
import com.lorvavio.bean.ApiConstants;
import com.torsarex.aiqianbang.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Platform.Account;
import standin.StandIn;

/** The payment web page screen: it loads its page with the token, and the page closes it. */
public class OpenUrlAct2Test extends AppTest {
	/** What the page's host serves at that address (the WebView's load, which Robolectric doesn't make). */
	private static String served(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void thePaymentGatewayPageLoadsWithTheTokenAndItsClickOnAndroidClosesIt() throws Exception {
		Account a = StandIn.platform.addAccount("13800001234", "u13800001234", "pass1234", true);
		String token = StandIn.platform.newToken(a);
		// as the withdraw chooser's "open a payment-gateway account" dialog starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenUrlAct2.class)
				.putExtra("url", ApiConstants.HUIFUTIANXIA + token).putExtra("fromUserCenter", "kaitonghuifu");
		OpenUrlAct2 screen = start(OpenUrlAct2.class, intent);
		assertEquals("开通汇付", text(screen, R.id.title_ActivityName));
		WebView web = (WebView) screen.findViewById(R.id.webview);
		// a page it reaches reads no files of the device
		assertFalse(web.getSettings().getAllowFileAccess());
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("https://www.lendingapp.example/inner/paymentgateway/user/register?gateway_id=0&client_type=2"
				+ "&version=2.3.0&token=" + token, url);
		String page = served(url);
		assertTrue(page, page.contains("u13800001234"));
		assertTrue(page.contains("window.android.clickOnAndroid()"));
		assertFalse(served(ApiConstants.HUIFUTIANXIA + "stale").contains("u13800001234"));

		// the page calls the bridge from the WebView's own thread
		Object bridge = shadowOf(web).getJavascriptInterface("android");
		Thread js = new Thread(() -> ((TabsJsBridge) bridge).clickOnAndroid());
		js.start();
		js.join();
		waitFor(screen::isFinishing);
	}
}
