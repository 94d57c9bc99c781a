/*
 * Base fragment that keeps the activity it is attached to in mActivity and starts activities by
 * class.
 */
package com.lorvavio.framework.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorvavio.bean.IQBApplication;

public abstract class BaseFragment extends Fragment {

    public static String TAG = "BaseFragment";
    public Activity mActivity = null;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // A null argument leaves any activity stored earlier in place.
        if (mActivity != null) {
            this.mActivity = mActivity;
        }
    }

    public void start_Activity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(IQBApplication.getContext(), cls);
        startActivity(intent);
    }

}
