/*
 * Handles the server's reply to deleting one entry from the activity's list. On code "0" it
 * removes the entry at the stored index from entities and refreshes the adapter. A network error
 * shows a short retry toast.
 */
package com.lorvavio.message.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class RemoveEntityCallback implements ResultCallback<String> {
    final XiTongActivity activity;
    private final int position;

    RemoveEntityCallback(XiTongActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void getResult(Status status, List<String> list) {
        // Any other error code leaves the list and the screen unchanged.
        if ("0".equals(status.getError_code())) {
            activity.entities.remove(position);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, "网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
