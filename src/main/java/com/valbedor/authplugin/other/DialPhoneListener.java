/*
 * Handles a dialog button by placing a phone call to the number shown in HelpMain's phoneView. The
 * CALL action dials directly instead of opening the dialer, so the app needs the CALL_PHONE
 * permission.
 */
package com.valbedor.authplugin.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valbedor.authplugin.activity.HelpMain;

public class DialPhoneListener implements DialogInterface.OnClickListener {

    final HelpMain owner;

public DialPhoneListener(HelpMain helpmain) {
    owner = helpmain;
}

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// Surrounding spaces are trimmed before the tel: URI is built; the index of the pressed button
	// is ignored.
	Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
		.parse("tel:" + owner.phoneView.getText().toString().trim()));
        // 启动
        owner.startActivity(phoneIntent); 
    }
}
