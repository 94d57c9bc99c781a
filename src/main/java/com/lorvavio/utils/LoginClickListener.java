/*
 * Positive-button handler for the login prompt that starts NewLoginAndRegestActivity from the
 * given context. AlertDialog closes itself after a button click, so no dismiss call is needed
 * here.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class LoginClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    LoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, NewLoginAndRegestActivity.class);
        context.startActivity(intent);
    }

}
