/*
 * Row click handler that forwards the row's entity to SerializeMethod2 and saves its id under "id"
 * in the "project_id" preferences, but only when that id is non-empty; otherwise it just logs.
 */
package com.lorvavio.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.ArrayList;

class ItemIdCheckListener implements View.OnClickListener {
    final ProjectItemBinder binder;
    private final ArrayList datas;
    private final int position;

    ItemIdCheckListener(ProjectItemBinder binder, ArrayList list, int position) {
        this.binder = binder;
        datas = list;
        this.position = position;
    }

    public void onClick(View v) {
        String pa = ((Project_ShowEntity) this.datas.get(position)).getId();
        // "".equals(null) is false, so a null id passes the first test and is stopped by the
        // second: an id of "" or null goes to the log branch, an id of "12" is saved.
        if (!"".equals(pa) && pa != null) {
            binder.projectFragment.SerializeMethod2((Project_ShowEntity) this.datas.get(position));
            SharedPreferences.Editor edit = binder.projectFragment.activity.getSharedPreferences("project_id", Context.MODE_PRIVATE).edit();
            edit.putString("id", ((Project_ShowEntity) datas.get(position)).getId());
            edit.commit();
        } else {
            Log.i("MainActivity", "点击每个item后要传过去的id为空");
        }
    }
}
