/*
 * Handles a row click for category "7" items, as wired by ProjectItemBinder: it looks up the
 * entity at the saved position of datas and, when its id is present, hands it to the fragment's
 * SerializeMethod2 and commits that id under key "id" in the "project_id" preferences.
 */
package com.lorvavio.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.ArrayList;

class CustomTermItemClickListener implements View.OnClickListener {
    final ProjectItemBinder binder;
    private final ArrayList datas;
    private final int position;

    CustomTermItemClickListener(ProjectItemBinder binder, ArrayList datas, int index) {
        this.binder = binder;
        this.datas = datas;
        position = index;
    }

    @Override
    public void onClick(View v) {
        String id = ((Project_ShowEntity) datas.get(position)).getId();
        // The empty check comes first because "".equals(null) is false, so both empty and null ids
        // end up here.
        if ("".equals(id) || id == null) {
            Log.i("MainActivity", "点击每个item后要传过去的id为空");
            return;
        } else {
            binder.projectFragment.SerializeMethod2((Project_ShowEntity) datas.get(position));
            SharedPreferences.Editor editor = binder.projectFragment.activity.getSharedPreferences("project_id",
                    Context.MODE_PRIVATE).edit();
            editor.putString("id", ((Project_ShowEntity) datas.get(position)).getId());
            editor.commit();
        }
    }
}
