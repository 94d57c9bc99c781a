/*
 * Shows an image loaded from the "url" intent extra and lets the user save it to the device
 * gallery. Tapping any of the three table rows or the text block closes the page. A long press on
 * the image goes to MicroblogLongClickListener, which opens a progress dialog and starts
 * MicroblogImageSaveTask on a new thread. That thread downloads the bytes, decodes them and passes
 * the bitmap to saveImageToGallery, whose handler post shows the toast and closes the dialog.
 */
package com.lorvavio.about.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lorvavio.base.util.HttpsImageFetcher;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.ImageCache;
import com.torsarex.aiqianbang.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 【微博界面】
 */
public class AboutMicroblog extends BaseActivity2 {
	private NetworkImageView about_img_weixin_save;
	private LinearLayout about_line_text;
	private TableRow about_tableRow1,about_tableRow2,about_tableRow3;
	private  static TextView about_tv_text;
	private ImageLoader imageLoader;
	private RequestQueue mQueue;
	/**
	 * Image address taken from the intent. MicroblogLongClickListener reads this field directly
	 * when it starts a save, so initData must set it before a long press can happen.
	 */
	String url = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_weibo_activity);
		
		// Order matters: initView must fill the view fields before initData gives the
		// NetworkImageView its URL and before setListener attaches listeners to those views.
		initView();
		initData();
		setListener();
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.about_tableRow1:
		case R.id.about_tableRow2:
		case R.id.about_line_text:
		case R.id.about_tableRow3:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void initView() {	
		about_img_weixin_save = (NetworkImageView) findViewById(R.id.about_img_weixin_save);

		about_line_text = (LinearLayout) findViewById(R.id.about_line_text);
		
		about_tableRow1 = (TableRow) findViewById(R.id.about_tableRow1);
		about_tableRow2 = (TableRow) findViewById(R.id.about_tableRow2);
		about_tableRow3 = (TableRow) findViewById(R.id.about_tableRow3);
		about_tv_text = (TextView) findViewById(R.id.about_tv_text);
	}

	@Override
	public void setListener() {
		about_img_weixin_save.setOnLongClickListener( new MicroblogLongClickListener(this));

		about_line_text.setOnClickListener(this);
		about_tableRow3.setOnClickListener(this);
		about_tableRow2.setOnClickListener(this);
		about_tableRow1.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		url = getIntent().getStringExtra("url");
		ImageCache cache = new ImageCache(5120);
		mQueue = Volley.newRequestQueue(this);
		// Volley's ImageLoader serves a bitmap from this cache when it has one and otherwise
		// queues a request on mQueue. A new queue is made on every initData call.
		imageLoader = new ImageLoader(mQueue, cache);
		about_img_weixin_save.setImageUrl(url, imageLoader);
	}
	
	/**
	 * 【长按保存图片的方法】
	 */
	public static void saveImageToGallery(Context context,Bitmap bmp) {

		// Files go to an "aiqianbang" folder at the root of external storage. The result of mkdir
		// is not checked, so a folder that cannot be created surfaces as the FileNotFoundException
		// below.
		File appDir = new File(Environment.getExternalStorageDirectory(),
				"aiqianbang");

		if (!appDir.exists()) {
			appDir.mkdir();

		}
		// The name is the current time in milliseconds plus ".jpg", so saves made in different
		// milliseconds get distinct files.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		// If writing fails, the error is printed and the method returns before the gallery insert
		// and the scan below.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality the compressor accepts.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {

			// Adds a copy to the system image store. A failure here is only printed, and the scan
			// broadcast below still runs.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + file.getAbsolutePath())));

		// saveImageToGallery runs on the download thread, so the toast is posted to myHandler,
		// which is bound to the looper of the thread that loads this class. Like the WeChat page,
		// it also closes the progress dialog opened by the long press.
		myHandler.post(new SavedToastDismissRunnable(context));
	}
	/**
	 * 下载并保存图片
	 */
	class MicroblogImageSaveTask extends Thread{
		String url;
		public MicroblogImageSaveTask(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			String urlstring = url;
			byte[] imagebyte = null;

			try {
				// Any exception during the download leaves imagebyte null, so nothing is saved.
				// Only a successful save reaches the handler post that closes the progress dialog.
				imagebyte = HttpsImageFetcher.httpsGetImagebyte(urlstring, "{}", "", "GET");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(imagebyte != null){
				// decodeByteArray returns null for bytes it cannot decode, which also skips the
				// save.
				Bitmap bitmapImage = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);

				if(bitmapImage != null){
					int nh = (int) ( bitmapImage.getHeight() );

					saveImageToGallery(AboutMicroblog.this, bitmapImage);
				}
			}
		}
	}
	static Handler myHandler = new Handler();

}
