/*
 * Dialog button handler that takes the user from ProjectFragment to the login and registration
 * screen, using the fragment's activity field as the intent context and starting it through the
 * fragment.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class ProjectLoginClickListener implements DialogInterface.OnClickListener {
    final ProjectFragment fragment;

    ProjectLoginClickListener(ProjectFragment projectFragment) {
        this.fragment = projectFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.activity, NewLoginAndRegestActivity.class);
        this.fragment.startActivity(intent);
    }
}
