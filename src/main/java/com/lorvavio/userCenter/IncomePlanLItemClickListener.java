/*
 * Opens DetailAct for a tapped row of NewIncomePlanAct's L list, passing the row's year and month
 * strings and "R" set to false.
 */
package com.lorvavio.userCenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvavio.usercender.bean.IncomePlanEntity;

class IncomePlanLItemClickListener implements AdapterView.OnItemClickListener{
    final NewIncomePlanAct activity;

    IncomePlanLItemClickListener(NewIncomePlanAct activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position从1开始
        // 点击该item，跳到新页面
        IncomePlanEntity entity = activity.entitiesL.get(position-1);
        String year = entity.getYear();
        String month = entity.getMonth();

        Intent intent = new Intent(activity, DetailAct.class);
        // False marks a tap from this list; IncomePlanRItemClickListener sends true under the same
        // key.
        intent.putExtra("R", false);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        activity.startActivity(intent);
    }
}
