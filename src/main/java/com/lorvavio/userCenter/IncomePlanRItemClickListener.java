/*
 * Opens DetailAct for a tapped row of NewIncomePlanAct's R list, passing the row's year and month
 * and "R" set to true.
 */
package com.lorvavio.userCenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvavio.usercender.bean.IncomePlanEntity;

class IncomePlanRItemClickListener implements AdapterView.OnItemClickListener{
    final NewIncomePlanAct activity;

    IncomePlanRItemClickListener(NewIncomePlanAct activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position从1开始
        // 点击该item，跳到新页面
        IncomePlanEntity entity = activity.entitiesR.get(position-1);
        String year = entity.getYear();
        String month = entity.getMonth();

        Intent intent = new Intent(activity, DetailAct.class);
        // DetailAct receives true here, while IncomePlanLItemClickListener sends false under the
        // same key.
        intent.putExtra("R", true);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        activity.startActivity(intent);
    }
}
