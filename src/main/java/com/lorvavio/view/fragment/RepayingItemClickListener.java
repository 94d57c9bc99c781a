/*
 * Handles a click on a status 6 ("还款中") row: it passes the entity at the saved position of datas
 * to the fragment's SerializeMethod, then commits the id of the entity given at construction under
 * key "id" in the "project_id" preferences.
 */
package com.lorvavio.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.ArrayList;

class RepayingItemClickListener implements View.OnClickListener {
    final ProjectItemBinder binder;
    private final ArrayList datas;
    private final int position;
    private final Project_ShowEntity entity;

    RepayingItemClickListener(ProjectItemBinder binder, ArrayList datas, int position, Project_ShowEntity entity) {
        this.binder = binder;
        this.datas = datas;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        binder.projectFragment.SerializeMethod((Project_ShowEntity) datas.get(position));
        SharedPreferences.Editor editor = binder.projectFragment.activity.getSharedPreferences("project_id",
                Context.MODE_PRIVATE).edit();
        // The binder takes this entity from datass2 at the same position that datas is indexed
        // with above.
        editor.putString("id", entity.getId());
        editor.commit();
    }
}
