/*
 * On status code "0", takes the "data" object from the first response string and maps it with Gson
 * into a Project_DetalEntity. The entity is kept in a field and handed to activity.setView2.
 * Errors only close the progress dialog, and other codes or malformed JSON change nothing.
 */
package com.lorvavio.Touzi;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.project.bean.Project_DetalEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProjectDetailCallback implements ResultCallback<String> {
    final TouZiActivityNew activity;
    private Project_DetalEntity project_DetalEntity;

    ProjectDetailCallback(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List <String> list) {
        Gson gson = new Gson();
        // Putting the literal first makes a null code compare as false instead of throwing.
        if ("0".equals(status.getError_code())) {
            try {
                // The "data" subtree is turned back into text so Gson can bind it. A missing
                // "data" key throws JSONException before setView2 is reached.
                project_DetalEntity = gson.fromJson(
                        new JSONObject(
                                list
                                        .get(0))
                                .getJSONObject("data")
                                .toString(),
                        Project_DetalEntity.class);
                activity.setView2(project_DetalEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
