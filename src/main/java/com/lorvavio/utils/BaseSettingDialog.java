package com.lorvavio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

/**
 * Title-less two-button dialog. Subclasses decide what confirm and cancel do, and nothing here
 * dismisses it.
 */
public abstract class BaseSettingDialog extends AlertDialog {

	Button dialog_stting_ok;
	Button dialog_stting_cancel;

	ImageView dialog_stting_img;
	TextView dialog_stting_text;

	protected BaseSettingDialog(final Context mContext, String info, Bitmap bitmap) {
		super(mContext);

		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_stting);

		dialog_stting_text = (TextView) findViewById(R.id.dialog_stting_text);
		dialog_stting_text.setText(info);

		dialog_stting_img = (ImageView) findViewById(R.id.dialog_stting_img);
		dialog_stting_img.setImageBitmap(bitmap);

		dialog_stting_cancel = (Button) findViewById(R.id.dialog_stting_cancel);
		dialog_stting_ok = (Button) findViewById(R.id.dialog_stting_ok);

		dialog_stting_ok.setOnClickListener(new ConfirmClickListener(this));
		dialog_stting_cancel.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * The content is set in the constructor. AlertDialog.onCreate would install its own layout
	 * over it and request a window feature after content exists, so it is not called here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	}

	public abstract void confirm();
	
	/**
	 * Redeclaring Dialog.cancel as abstract makes subclasses also decide what the back key and
	 * programmatic cancels do.
	 */
	@Override
	public abstract void cancel();

}
