/*
 * A progress dialog whose layout and message view are looked up by resource name at runtime
 * through AuthUtils.getResourceId. The lookup uses AuthUtils.context rather than the dialog's own
 * context, so AuthUtils.context must be set before the dialog is created.
 */
package com.valbedor.authplugin.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.valbedor.authplugin.common.AuthUtils;

public class LoadingDialog extends Dialog {
    private String message;
    private TextView messageView;
    Context context;

    public LoadingDialog(Context context, int theme, String message) {
        // 自定义dialog的样式
        super(context, theme);
        this.context = context;
        this.message = message;
        Window mWindow = getWindow();
        // A drawable with no bitmap replaces the theme's window background.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * This constructor leaves message null, so the message view shows no text.
     */
    public LoadingDialog(Context context) {
	super(context);
	this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(AuthUtils.getResourceId(AuthUtils.context, "layout","jsb_dialog_progress"));
	messageView = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.context, "id","process_msg"));
	messageView.setText(message);
    }
}
