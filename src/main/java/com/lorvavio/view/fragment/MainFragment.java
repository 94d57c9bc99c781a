/*
 * Shows a vertically paged list of projects built from records in the local project database, and
 * asks the server for the project list each time it resumes. initViews creates the DAO and the
 * pager that onResume later uses, so onCreateView has to run before onResume, which the fragment
 * lifecycle ensures. onResume rebuilds the pager adapter from the stored records. getData3 then
 * shows a progress dialog and sends the request, whose reply goes to ProjectListCallback. Outside
 * code can register a BackCallback through the setter; this class only stores it.
 */
package com.lorvavio.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.db.create.NewProject_ShowEntity;
import com.lorvavio.db.create.ProjectDao;
import com.lorvavio.db.create.ProjectEntityConverter;
import com.lorvavio.framework.view.BaseFragment;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.verticalviewpager.VerticalPagerAdapter;
import com.lorvavio.verticalviewpager.VerticalViewPager;
import com.torsarex.aiqianbang.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class MainFragment extends BaseFragment implements View.OnClickListener {
    Activity activity;
    Context context;
    VerticalPagerAdapter fragmentAdapter;
    /**
     * Set and read only through the getter and setter below; nothing in this class invokes it.
     */
    private BackCallback mainFragmentOnlicer;
    ProjectDao projectDao;
    VerticalViewPager viewPager;
    ArrayList<Project_ShowEntity> datas;
    /**
     * Backing list handed to each new VerticalPagerAdapter; the same list object is cleared and
     * refilled on every resume.
     */
    ArrayList<Project_ShowEntity> datas2;

    public BackCallback getMainFragmentOnlicer() {
        return this.mainFragmentOnlicer;
    }

    public interface BackCallback {
        void onback(Bundle bundle);
    }

    public void setMainFragmentOnlicer(BackCallback mainFragmentOnlicer) {
        this.mainFragmentOnlicer = mainFragmentOnlicer;
    }

    @Override // android.support.v4.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Clear the child fragment manager so a re-attached fragment does not reuse a stale one
        try {
            // getDeclaredField ignores inherited fields, so the lookup is made on Fragment.class
            // rather than on this subclass; a missing field or denied access is rethrown unchecked
            // and fails the detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater, container);
    }

    private View initViews(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_main_, container, false);
        this.activity = getActivity();
        // The DAO is bound to the hosting activity and recreated whenever the view is rebuilt.
        this.projectDao = new ProjectDao(this.activity);
        this.datas = new ArrayList<>();
        this.datas2 = new ArrayList<>();
        this.datas.clear();
        this.datas2.clear();
        this.viewPager = (VerticalViewPager) view.findViewById(R.id.check_list);
        setListener();
        return view;
    }

    private void getData3() {
        DialogUtils.showProgressDialog(this.activity, "获取数据中\r\n请稍等...");
        LogonEngine logonEngine = new LogonEngine(this.activity);
        // ProjectListCallback receives this fragment and handles the server reply to the request
        // sent below.
        logonEngine.setPostResult(new ProjectListCallback(this));
        String GET_PROJECT = ApiConstants.GET_New_project_list;
        SharedPreferences mSharedPreferences = this.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = mSharedPreferences.getString("token", "");
        // With no stored token the bare list URL is requested. Otherwise token abc gives
        // GET_New_project_list + "&token=abc".
        if (!"".equals(token)) {
            GET_PROJECT = String.valueOf(GET_PROJECT) + "&token=" + token;
        }
        // Request id 0 with an empty parameter map, so the token, when present, reaches the server
        // only through the URL.
        logonEngine.getData(0, GET_PROJECT, new HashMap<>());
    }

    private void setListener() {
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        // Clearing first keeps repeated resumes from appending a second copy of the stored
        // records.
        this.datas.clear();
        this.datas2.clear();
        ArrayList<NewProject_ShowEntity> entity2 = this.projectDao.findAll2();
        // Walking from the last index down reverses the DAO order: with records A, B, C returned
        // by findAll2, datas2 becomes C, B, A and the pager shows C first.
        for (int i = entity2.size() - 1; i >= 0; i--) {
            Project_ShowEntity pe2 = ProjectEntityConverter.newProjectEntitytoProjectEntity2(entity2.get(i));
            this.datas2.add(pe2);
        }
        // A fresh adapter on the child fragment manager is created on each resume, so pages come
        // from the newly read list rather than being patched into the old adapter.
        this.fragmentAdapter = new VerticalPagerAdapter(getChildFragmentManager(), this.datas2);
        this.viewPager.setAdapter(this.fragmentAdapter);
        this.fragmentAdapter.notifyDataSetChanged();
        // The network fetch starts only after the local list is attached, so the stored projects
        // are already on screen while the progress dialog shows.
        getData3();
        // Starts the analytics session that MobclickAgent.onPause closes in onPause.
        MobclickAgent.onResume(this.activity);
        super.onResume();
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        v.getId();
    }
}
