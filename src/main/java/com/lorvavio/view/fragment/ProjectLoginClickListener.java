package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

/**
 * Dialog button handler for ProjectFragment that sends the user to the login and registration
 * screen.
 */
class ProjectLoginClickListener implements DialogInterface.OnClickListener {
    final ProjectFragment this$0;

    ProjectLoginClickListener(ProjectFragment projectFragment) {
        this.this$0 = projectFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.this$0.activity, NewLoginAndRegestActivity.class);
        this.this$0.startActivity(intent);
    }
}
