/*
 * When a row is clicked, hands the list element at position to SerializeMethod and records an id
 * under "id" in the "project_id" preferences file.
 */
package com.lorvavio.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.ArrayList;

class ItemSelectListener implements View.OnClickListener {
    final ProjectItemBinder binder;
    private final ArrayList datas;
    private final int position;
    private final Project_ShowEntity entity;

    ItemSelectListener(ProjectItemBinder binder, ArrayList list, int position, Project_ShowEntity entity) {
        this.binder = binder;
        datas = list;
        this.position = position;
        this.entity = entity;
    }

    public void onClick(View v) {
        binder.projectFragment.SerializeMethod((Project_ShowEntity) this.datas.get(position));
        SharedPreferences.Editor edit = binder.projectFragment.activity.getSharedPreferences("project_id", Context.MODE_PRIVATE).edit();
        // The id written is from the entity captured at construction, not from the list; a
        // position at or past the list size makes get throw first.
        edit.putString("id", entity.getId());
        edit.commit();
    }
}
