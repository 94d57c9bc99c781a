/*
 * Row click handler gated on login. With no stored user token it calls the fragment's
 * booleanIsLogin; otherwise it hands the row's entity to SerializeMethod2 and saves the captured
 * entity's id in the "project_id" preferences.
 */
package com.lorvavio.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.ArrayList;

class LoginGatedListener implements View.OnClickListener {
    final ProjectItemBinder binder;
    private final ArrayList datas;
    private final int position;
    private final Project_ShowEntity entity;

    LoginGatedListener(ProjectItemBinder binder, ArrayList list, int position, Project_ShowEntity entity) {
        this.binder = binder;
        datas = list;
        this.position = position;
        this.entity = entity;
    }

    public void onClick(View v) {
        // A missing token and an empty one both count as logged out, since getString falls back to
        // "" and TextUtils.isEmpty treats that as empty; this reads through getActivity() while
        // the write below uses the activity field.
        if (TextUtils.isEmpty(binder.projectFragment.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", ""))) {
            binder.projectFragment.booleanIsLogin();
        } else {
            binder.projectFragment.SerializeMethod2((Project_ShowEntity) this.datas.get(position));
            SharedPreferences.Editor edit = binder.projectFragment.activity.getSharedPreferences("project_id", Context.MODE_PRIVATE).edit();
            edit.putString("id", this.entity.getId());
            edit.commit();
        }
    }
}
