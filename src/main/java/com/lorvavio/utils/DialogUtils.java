/*
 * Static helpers for the app's dialogs. showProgressDialog keeps the loading dialog in the shared
 * static field so that closeProgressDialog, called from network callbacks such as CupInfoCallback,
 * can dismiss it later. Only the most recently created loading dialog is held there. The other
 * helpers build hint dialogs with Dialog_Hind, and a login prompt that appears only when no token
 * is stored.
 */
package com.lorvavio.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

public class DialogUtils {
	public static Dialog dialog;

	public static void closeProgressDialog() {
		// This does nothing when no dialog is showing, and errors from dismiss are logged rather
		// than thrown. That lets every request callback call it whether or not a dialog was
		// opened.
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void showProgressDialog(Context mContext, String mes) {
		try {
			// The field is replaced before show, so closeProgressDialog targets this dialog even
			// if show then fails and the error is logged.
			dialog = createLoadingDialog(mContext, mes);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Dialog createLoadingDialog(Context context, String mes) 
	{
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress_, null);
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
		ImageView img=(ImageView) v.findViewById(R.id.img);
		TextView tipText = (TextView) v.findViewById(R.id.tipTextView);
		
		Animation loadingAnimation=AnimationUtils.loadAnimation(context, R.anim.progress_animation);
		img.startAnimation(loadingAnimation);

		tipText.setText(mes);

		Dialog d = new Dialog(context, R.style.loading_dialog);
		// Only the RelativeLayout with id dialog_view becomes the content, sized to fill a dialog
		// using the loading_dialog style.
		d.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		return d;

	}

	public static void showHintDialog(Context mContext, String info, Bitmap bitmap) {
		Dialog_Hind dialog_hind = new Dialog_Hind(mContext);
		dialog_hind.setTextAndImg(info, bitmap);
		// Because the dialog is not cancelable, the back key does not close it, and the OK button
		// is the only way out.
		dialog_hind.setCancelable(false);

		try {
			dialog_hind.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showHintDialogAndExit(Context mContext, String info, Bitmap bitmap) {
		// Passing true makes the OK button read 关闭应用 and end the process instead of dismissing the
		// dialog.
		Dialog_Hind dialog_hind = new Dialog_Hind(mContext, true);
		dialog_hind.setTextAndImg(info, bitmap);
		dialog_hind.setCancelable(false);

		try {
			dialog_hind.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void showSttingNetworkDialog(Context mContext, String info, Bitmap bitmap) {
		new SettingDialog(mContext, info, bitmap);
	}

	public static void showLoginDialog(final Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = sharedPreferences.getString("token", "");

		// The prompt appears only when no token is saved. Its negative button dismisses it and its
		// positive button opens the login screen.
		if (TextUtils.isEmpty(token)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("您未登陆，现在去登陆吗？").setTitle("提示");
			builder.setNegativeButton("取消", new DismissClickListener());
			builder.setPositiveButton("确定", new LoginClickListener(mContext));
			if (!builder.create().isShowing()) {
				builder.create().show();
			}
		}
	}

}
