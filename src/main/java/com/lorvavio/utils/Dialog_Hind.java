/*
 * A title-less dialog with one OK button, an image and a message. The ifClose flag decides both
 * the button label, applied in setTextAndImg, and the click action: exit the process or just
 * dismiss. Because the label is set only inside setTextAndImg, ifClose must be set before that
 * call for the label and the action to agree.
 */
package com.lorvavio.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

public class Dialog_Hind extends Dialog implements View.OnClickListener {

	Button dialog_hind_ok;
	ImageView dialog_hind_img;
	TextView dialog_hind_text;

	private boolean ifClose = false;

	public Dialog_Hind(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_hint);

		dialog_hind_ok = (Button) findViewById(R.id.dialog_hind_ok);
		dialog_hind_img = (ImageView) findViewById(R.id.dialog_hind_img);
		dialog_hind_text = (TextView) findViewById(R.id.dialog_hind_text);

		dialog_hind_ok.setOnClickListener(this);
	}

	public Dialog_Hind(Context context, boolean c) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ifClose = c;
		setContentView(R.layout.dialog_hint);

		dialog_hind_ok = (Button) findViewById(R.id.dialog_hind_ok);
		dialog_hind_img = (ImageView) findViewById(R.id.dialog_hind_img);
		dialog_hind_text = (TextView) findViewById(R.id.dialog_hind_text);

		dialog_hind_ok.setOnClickListener(this);
	}

	public void setIfClose(boolean b) {
		ifClose = b;
	}

	public void setTextAndImg(String str, Bitmap bitmap) {
		dialog_hind_text.setText(str);
		dialog_hind_img.setImageBitmap(bitmap);
		if (ifClose) {
			dialog_hind_ok.setText("关闭应用");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == dialog_hind_ok) {
			if (ifClose) {
				// System.exit(0) ends the whole process, not only the current activity.
				System.exit(0);
			} else {
				dismiss();
			}

		}
	}
}
