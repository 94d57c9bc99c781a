/*
 * Dialog button handler that moves from UserCenterFragment to NewPhoneNumActivity, building the
 * intent with the fragment's activity as context and starting it through the fragment without
 * extras.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewPhoneNumActivity;

class UserCenterPhoneNumClickListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterPhoneNumClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.activity, NewPhoneNumActivity.class);
        this.fragment.startActivity(intent);
    }
}
