/*
 * Handles the response for a further page of projects: on error code "0" each entity in "data" is
 * appended to datass2, with the percent rate of categories "7" and "8" rescaled, and the adapter
 * is notified. A non-zero code or a network error decrements the fragment's page counter. An
 * active pull-to-refresh is completed in either case.
 */
package com.lorvavio.view.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectRefreshCallback implements ResultCallback<String> {
    final ProjectFragment projectFragment;

    ProjectRefreshCallback(ProjectFragment fragment) {
        projectFragment = fragment;
    }

    public void getResult(Status status, List<String> result) {
        try {
            if ("0".equals(status.getError_code())) {
                // Unlike ProjectLoadCallback, nothing is cleared here: new entries follow those
                // already in datass2, which ProjectItemBinder reads by position.
                JSONArray array = new JSONObject(result.get(0)).getJSONArray("data");
                if (array.length() == 0) {
                    Toast.makeText(projectFragment.activity.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT)
                            .show();
                }
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    Project_ShowEntity entity = gson.fromJson(array.getJSONObject(i).toString(),
                            Project_ShowEntity.class);
                    // Categories 7 and 8 send the rate in percent, as on the first page.
                    if ("7".equals(entity.getCategory()) || "8".equals(entity.getCategory())) {
                        String rate = entity.getInterest_rate().equals("") ? "0" : entity.getInterest_rate();
                        // The rate is written back as a fraction string, so "6.5" becomes "0.065"
                        // and the binder's scaling by 100 shows 6.5 again.
                        entity.setInterest_rate(String.valueOf(Double.parseDouble(rate) / 100));
                    }
                    projectFragment.datass2.add(entity);
                }
                projectFragment.adapter.notifyDataSetChanged();
                DialogUtils.closeProgressDialog();
            } else {
                projectFragment.page--;
            }
            // isRefreshing is static on ProjectFragment, so this completion runs only when a
            // refresh has been marked there.
            if (ProjectFragment.isRefreshing) {
                DialogUtils.closeProgressDialog();
                projectFragment.project_listview.onRefreshComplete();
                ProjectFragment.isRefreshing = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.closeProgressDialog();
    }

    public void onError(VolleyError error) {
        Toast.makeText(projectFragment.activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
        projectFragment.project_listview.onRefreshComplete();
        ProjectFragment.isRefreshing = false;
        // Mirrors the non-zero error-code branch by decrementing page.
        projectFragment.page--;
    }
}
