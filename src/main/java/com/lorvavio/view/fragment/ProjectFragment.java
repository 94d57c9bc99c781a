/*
 * Shows a pull-to-refresh list of projects read from a local ProjectDao, in one of several orders
 * picked with a row of arrow icons, and opens a detail screen for the tapped project. When the
 * view is built, initViews asks the remote list endpoint for page 1 through LogonEngine and hands
 * the reply to a ProjectLoadCallback. onResume rebuilds datass2 from the DAO according to
 * paixuChange and binds it to the adapter, and setPaixuChange stores a new order and runs that
 * same path again. A local LOGOUT broadcast, registered in onActivityCreated and unregistered in
 * onDestroy, shows or hides the login prompt from the "logout" preferences. Handlers on the main
 * thread close the progress dialog, end the pull refresh and redraw the list for the countdown
 * thread.
 */
package com.lorvavio.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.Touzi.TouZiActivityNew;
import com.lorvavio.Touzi.TouZiActivityWBQ;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.base.util.UrlParamBuilder;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.db.create.NewProject_ShowEntity;
import com.lorvavio.db.create.ProjectDao;
import com.lorvavio.db.create.ProjectEntityConverter;
import com.lorvavio.framework.utils.LogUtils;
import com.lorvavio.framework.view.BaseFragment;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.project.bean.PicAndListviewAdapter;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.utils.CupInfoLoader;
import com.torsarex.aiqianbang.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 
 * @Description: 项目列表界面
 */
public class ProjectFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "ProjectFragment";
	/**
	 * Static, so all instances of this fragment share it; doSetAdapter replaces it with a new
	 * Handler on each call and passes it to the adapter.
	 */
	private static Handler handler;
	/**
	 * Read and written only by MyOnPageChangeListener, to pick the animation direction from the
	 * page it is leaving.
	 */
	private int currIndex;// 当前页卡编号
	private int bmpW;// 横线图片宽度
	private int offset;// 图片移动的偏移量
	/**
	 * Written only by MyOnPageChangeListener, which stores the chosen order under the key "paixu".
	 */
	private SharedPreferences.Editor edit;
	private LinearLayout foot_main, foot_activity;
	private ImageView img_foot_main_up, img_foot_activity_up, img_foot_main_up_2, img_foot_activity_up_2, img_foot_main_down, img_foot_activity_down, img_foot_main_down_2, img_foot_activity_down_2;
	/**
	 * Static flag, cleared by ListRefreshHandler and ProgressRefreshHandler once a refresh has
	 * finished.
	 */
	static boolean isRefreshing = false;
	ViewPager viewpage;
	private ArrayList<Fragment> fragList;
	private TextView loginon;
	PullToRefreshListView project_listview;

	ArrayList<Project_ShowEntity> datass = new ArrayList<Project_ShowEntity>();
	/**
	 * datass2 is the list handed to the adapter; paixu only appends to it, so onResume and
	 * onDestroy clear both lists first.
	 */
	ArrayList<Project_ShowEntity> datass2 = new ArrayList<Project_ShowEntity>();
	/**
	 * Page counter for remote requests; it is increased before each request, so the reset to 0 in
	 * initViews makes the first request ask for page 1.
	 */
	int page = 0;
	
	ProjectDao projectDao;

	PicAndListviewAdapter adapter;
	/**
	 * A value outside 0 to 4 matches no branch in paixu, so the list stays empty.
	 */
	int paixuChange = 1;	//默认排序方式：0：全部	1：利率↓	2：时间↓	3：利率↑	4：时间↑

	Activity activity;
	EntryCountDownTimer entryCountDown;
	
	private LogoutReceiver myBroadcastReciver; // 注册登录注销的广播接受者
	private LocalBroadcastManager broadcastManager;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any receiver from an earlier call is unregistered before a new one is made, so a
		// repeated onActivityCreated does not leave two receivers answering the same broadcast.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		if (myBroadcastReciver != null) {
			broadcastManager.unregisterReceiver(myBroadcastReciver);
		}
		IntentFilter intentFilter = new IntentFilter();
		// Only the LOGOUT action passes this filter, and LogoutReceiver checks the action again.
		intentFilter.addAction("android.intent.action.LOGOUT");
		myBroadcastReciver = new LogoutReceiver();
		broadcastManager.registerReceiver(myBroadcastReciver, intentFilter);
	}
	
	@Override
    public void onDestroy() {
        datass.clear();
        datass2.clear();
        // Pairs with the registration in onActivityCreated.
        broadcastManager.unregisterReceiver(myBroadcastReciver);
        super.onDestroy();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = initViews(inflater, container);
		LogUtils.iWithTag(TAG, "onCreateView");
		return view;
		
	}

	

	private View initViews(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_submit_, container,
				false);
		// activity must be set before the DAO is built and before getData3 runs, because getData3
		// reads its application context and its "user" preferences.
		activity = this.getActivity();
		projectDao = new ProjectDao(activity);
		CupInfoLoader.getCupInfo(activity);
		page = 0;
		// Runs before initView, so the request goes out before the list view and adapter exist;
		// the reply goes to ProjectLoadCallback with component type 1.
		getData3(1);
		initView(view);
		initData();
		// initView has already called setListener; calling it again only sets the same listener a
		// second time.
		setListener();
		return view;
	}

	/**
	 * Built when the fragment object is built; CountdownTickThread sends it what = 1 each second
	 * to redraw the list.
	 */
	Handler countdownHandler = new AdapterRefreshHandler();
	private ProgressRefreshHandler handlerRefresh;
	private Handler listRefreshHandler;

	private void initData() {
		listRefreshHandler = new ListRefreshHandler();
		handlerRefresh = new ProgressRefreshHandler();
	}
	
	/**
	 * Calls onResume directly rather than waiting for the lifecycle, so the list is rebuilt at
	 * once in the new order. This also calls super.onResume again.
	 */
	public void setPaixuChange(int paixuChange) {
		this.paixuChange = paixuChange;
		onResume();
	}

	@Override
	public void onResume() {
		LogUtils.iWithTag(TAG, "onResume");
		// Both lists are emptied so paixu appends to an empty list and the same rows are not added
		// twice.
		datass.clear();
		datass2.clear();
		try {
			// If a DAO call throws, the trace is printed and the list keeps whatever rows were
			// added before the failure.
			paixu(paixuChange);// 在这里对项目进行排序。参数代表不同的排序方式。
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Needs project_listview and adapter from initView, so onCreateView must run before this.
		project_listview.setAdapter(adapter);
		super.onResume();
		
	}

	private void initView(View view) {
		loginon = (TextView) view.findViewById(R.id.loginon);
		SharedPreferences loginPreferences = IQBApplication.getContext().getSharedPreferences("logout", Context.MODE_PRIVATE);
		// The prompt shows when "isLogin" is "0" or missing, because the default is "0"; any other
		// stored value hides it.
		if(loginPreferences.getString("isLogin", "0").equals("0")){
			loginon.setVisibility(View.VISIBLE);
		}else{
			loginon.setVisibility(View.INVISIBLE);
		}
		project_listview = (PullToRefreshListView) view
				.findViewById(R.id.project_listview);
		// viewpage is found in a layout inflated on its own, and the adapter gets the same layout
		// and pager ids to build its header.
		View footerView = View.inflate(activity.getApplicationContext(),
				R.layout.project_index_photos, null);
		viewpage = (ViewPager) footerView.findViewById(R.id.project_vPager);

		adapter = new PicAndListviewAdapter(activity.getApplicationContext(),
				R.layout.item_project_activity, R.layout.project_index_photos,
				R.id.project_vPager);

		foot_main = (LinearLayout) view.findViewById(R.id.foot_main);
		foot_activity = (LinearLayout) view.findViewById(R.id.foot_activity);

		img_foot_main_up = (ImageView) view.findViewById(R.id.img_foot_main_up);
		img_foot_activity_up = (ImageView) view
				.findViewById(R.id.img_foot_activity_up);

		img_foot_main_up_2 = (ImageView) view
				.findViewById(R.id.img_foot_main_up_2);
		img_foot_activity_up_2 = (ImageView) view
				.findViewById(R.id.img_foot_activity_up_2);

		img_foot_main_down = (ImageView) view
				.findViewById(R.id.img_foot_main_down);
		img_foot_activity_down = (ImageView) view
				.findViewById(R.id.img_foot_activity_down);

		img_foot_main_down_2 = (ImageView) view
				.findViewById(R.id.img_foot_main_down_2);
		img_foot_activity_down_2 = (ImageView) view
				.findViewById(R.id.img_foot_activity_down_2);

		setListener();
		// Starts empty and backs ProjectPagerAdapter.
		fragList = new ArrayList<Fragment>();
	}

	private void setListener() {
		// Both footer layouts, the eight arrow icons and the login prompt all send clicks to
		// onClick.
		foot_main.setOnClickListener(this);
		foot_activity.setOnClickListener(this);

		img_foot_main_up.setOnClickListener(this);
		img_foot_activity_up.setOnClickListener(this);

		img_foot_main_up_2.setOnClickListener(this);
		img_foot_activity_up_2.setOnClickListener(this);

		img_foot_main_down.setOnClickListener(this);
		img_foot_activity_down.setOnClickListener(this);

		img_foot_main_down_2.setOnClickListener(this);
		img_foot_activity_down_2.setOnClickListener(this);
		
		loginon.setOnClickListener(this);
	}

	// 排序按钮与登录按钮的点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginon:
			startActivity(new Intent(activity,NewLoginAndRegestActivity.class));//登录
			break;
		case R.id.img_foot_main_up:
			// 显示下
			img_foot_main_down.setVisibility(View.VISIBLE);
			img_foot_main_down_2.setVisibility(View.INVISIBLE);
			// 隐藏上
			img_foot_main_up.setVisibility(View.INVISIBLE);
			img_foot_main_up_2.setVisibility(View.INVISIBLE);

			img_foot_activity_up.setVisibility(View.INVISIBLE);
			img_foot_activity_up_2.setVisibility(View.VISIBLE);

			img_foot_activity_down_2.setVisibility(View.INVISIBLE);
			img_foot_activity_down.setVisibility(View.INVISIBLE);
			
			
			// For example, a tap on main_up shows main_down and chooses code 1, which paixu maps
			// to rateDown. A later tap on main_down chooses code 3, which maps to rateUp.
			setPaixuChange(1);
			break;
		case R.id.img_foot_main_up_2:
			img_foot_main_down.setVisibility(View.INVISIBLE);
			img_foot_main_down_2.setVisibility(View.INVISIBLE);
			img_foot_main_up.setVisibility(View.VISIBLE);
			img_foot_main_up_2.setVisibility(View.INVISIBLE);

			img_foot_activity_up.setVisibility(View.INVISIBLE);
			img_foot_activity_up_2.setVisibility(View.VISIBLE);

			img_foot_activity_down_2.setVisibility(View.INVISIBLE);
			img_foot_activity_down.setVisibility(View.INVISIBLE);

			
			setPaixuChange(3);
			break;
		case R.id.img_foot_main_down_2:
			// 显示下
			img_foot_main_down_2.setVisibility(View.INVISIBLE);
			img_foot_main_down.setVisibility(View.VISIBLE);
			img_foot_main_up.setVisibility(View.VISIBLE);
			img_foot_main_up_2.setVisibility(View.INVISIBLE);
			img_foot_activity_up.setVisibility(View.INVISIBLE);
			img_foot_activity_up_2.setVisibility(View.VISIBLE);
			
			setPaixuChange(1);
			break;
		case R.id.img_foot_main_down:
			img_foot_main_down.setVisibility(View.INVISIBLE);
			img_foot_main_up.setVisibility(View.VISIBLE);
			img_foot_main_up_2.setVisibility(View.INVISIBLE);

			img_foot_activity_up.setVisibility(View.INVISIBLE);
			img_foot_activity_up_2.setVisibility(View.VISIBLE);

			img_foot_activity_down.setVisibility(View.INVISIBLE);
			
			setPaixuChange(3);
			break;
		case R.id.img_foot_activity_up_2:
			// 显示上
			img_foot_activity_up.setVisibility(View.VISIBLE);

			img_foot_main_up.setVisibility(View.INVISIBLE);
			img_foot_main_up_2.setVisibility(View.VISIBLE);

			img_foot_main_down.setVisibility(View.INVISIBLE);

			img_foot_activity_up_2.setVisibility(View.INVISIBLE);
			
			setPaixuChange(4);
			break;
		case R.id.img_foot_activity_up:
			// 显示下
			img_foot_activity_down.setVisibility(View.VISIBLE);
			// 隐藏上
			img_foot_activity_up.setVisibility(View.INVISIBLE);
			img_foot_activity_up_2.setVisibility(View.INVISIBLE);

			img_foot_activity_down_2.setVisibility(View.INVISIBLE);

			img_foot_main_down.setVisibility(View.INVISIBLE);
			img_foot_main_down_2.setVisibility(View.INVISIBLE);
			img_foot_main_up.setVisibility(View.INVISIBLE);
			img_foot_main_up_2.setVisibility(View.VISIBLE);
			
			setPaixuChange(2);
			
			break;
		case R.id.img_foot_activity_down_2:
			img_foot_activity_down_2.setVisibility(View.INVISIBLE);
			img_foot_main_up.setVisibility(View.INVISIBLE);
			img_foot_main_up_2.setVisibility(View.VISIBLE);
			img_foot_activity_down.setVisibility(View.VISIBLE);
			// 隐藏上
			img_foot_activity_up.setVisibility(View.INVISIBLE);
			img_foot_activity_up_2.setVisibility(View.INVISIBLE);
			
			setPaixuChange(2);
			break;
			
		case R.id.img_foot_activity_down:
			img_foot_main_up.setVisibility(View.INVISIBLE);
			img_foot_main_up_2.setVisibility(View.VISIBLE);
			// 隐藏下
			img_foot_main_down.setVisibility(View.INVISIBLE);

			img_foot_main_down_2.setVisibility(View.INVISIBLE);

			img_foot_activity_up.setVisibility(View.VISIBLE);

			img_foot_activity_down.setVisibility(View.INVISIBLE);
			
			img_foot_activity_up_2.setVisibility(View.INVISIBLE);
			
			setPaixuChange(4);
			
			break;

		}
	}

	/**
	 * Sends the same request as getData3 but gives the reply to ProjectRefreshCallback, and
	 * componentType is not used. Because page grows on each call, the first call after initViews
	 * asks for page 2. The adapter is bound again at once with the current datass2, while the
	 * request is still running.
	 */
	final void upData3(final int componentType) {
		DialogUtils.showProgressDialog(getActivity(), "获取数据中\r\n请稍等...");
		LogonEngine loadLogic = new LogonEngine(activity.getApplicationContext());
		loadLogic.setPostResult(new ProjectRefreshCallback(ProjectFragment.this));
		String urlString = "";
		String newStrUrl = ApiConstants.GET_WBQ;
		UrlParamBuilder urlParamBuilder = new UrlParamBuilder(newStrUrl, "");
		page = page + 1;
		// Parameter slots by position: 0 is the page number, 1 is a fixed page size of 10, and 2
		// is left empty.
		urlParamBuilder.setParam(0, "" + page);// 当前页数
		urlParamBuilder.setParam(1, "10");// 每页条数
		urlParamBuilder.setParam(2, "");
		urlString = urlParamBuilder.getNewURL();

		SharedPreferences sp = activity.getSharedPreferences("user",Activity.MODE_PRIVATE);
		// The token is added only when it is not empty, so a user who is not logged in sends no
		// token parameter.
		String t = sp.getString("token","");
		if(!t.isEmpty()){
			urlString=urlString+"&token="+t;
		}
		
		loadLogic.getData(0, urlString, new HashMap<String, String>());
		doSetAdapter();
		adapter.notifyDataSetChanged();

	}

	/**
	 * The componentType given here reaches ProjectLoadCallback. The request is built the same way
	 * as in upData3, but nothing is bound to the adapter here.
	 */
	final void getData3(int componentType) {
		DialogUtils.showProgressDialog(getActivity(), "获取数据中\r\n请稍等...");
		LogonEngine loadLogic = new LogonEngine(activity.getApplicationContext());
		loadLogic.setPostResult(new ProjectLoadCallback(ProjectFragment.this,componentType));
		String urlString = "";
		String newStrUrl = ApiConstants.GET_WBQ;
		UrlParamBuilder urlParamBuilder = new UrlParamBuilder(newStrUrl, "");
		page = page + 1;
		urlParamBuilder.setParam(0, "" + page);// 当前页数
		urlParamBuilder.setParam(1, "10");// 每页条数
		urlParamBuilder.setParam(2, "");
		urlString = urlParamBuilder.getNewURL();
		
		SharedPreferences sp = activity.getSharedPreferences("user",Activity.MODE_PRIVATE);
		String t = sp.getString("token","");
		if(!t.isEmpty()){
			urlString=urlString+"&token="+t;
		}
		loadLogic.getData(0, urlString, new HashMap<String, String>());
	}

	/**
	 * Code 0 loads findAll. Codes 1 to 4 query the categories "2", "4", "6" and "7" in that order
	 * and append each result, so rows are grouped by category and sorted only inside each group.
	 * For example, code 1 with three rows in "2" and two in "7" lists those three by rate, then
	 * the two. Any other code adds nothing.
	 */
	final void paixu(int paixu) {
		LogUtils.iWithTag(TAG, ""+paixu);
		ArrayList<NewProject_ShowEntity> mlist;
		if (paixu == 0) {
			mlist = projectDao.findAll();
			for (int i = 0; i < mlist.size(); i++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(i));
				datass2.add(entity);
			}

		} else if (paixu == 2){
			mlist = projectDao.dataDown("2");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.dataDown("4");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.dataDown("6");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.dataDown("7");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
		}else if (paixu == 4) {
			mlist = projectDao.dataUp("2");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.dataUp("4");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.dataUp("6");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.dataUp("7");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
		}else if (paixu == 1) {
			mlist = projectDao.rateDown("2");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.rateDown("4");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.rateDown("6");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.rateDown("7");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
		}else if (paixu == 3) {
			mlist = projectDao.rateUp("2");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.rateUp("4");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.rateUp("6");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
			mlist = projectDao.rateUp("7");
			for (int j = 0; j < mlist.size(); j++) {
				Project_ShowEntity entity = ProjectEntityConverter.newProjectEntitytoProjectEntity(mlist.get(j));
				datass2.add(entity);
			}
		}
		// Runs for every code, so the adapter is bound even when no branch matched.
		doSetAdapter();
		adapter.notifyDataSetChanged();
	}

	final int[] imageIDs = new int[3];
	/**
	 * Five empty slots passed to the adapter on each doSetAdapter call.
	 */
	private Drawable[] imageDrawables = new Drawable[5];

	/**
	 * 
	 * @description 设置listview项目的适配器
	 */
	private void doSetAdapter() {
		handler = new Handler();
		adapter.setImageDrawables(imageDrawables);
		adapter.setHight(0);
		adapter.setData(datass2);
		adapter.setHandler(handler);
		adapter.setOnImageClickListener(new ProjectItemBinder(this));
		project_listview.setOnRefreshListener(new PullRefreshListener(this));
		project_listview.setMode(PullToRefreshBase.Mode.BOTH);
		project_listview.setAdapter(adapter);
	}

	// 界面跳转
	public void SerializeMethod(Project_ShowEntity entity) {
		String category = entity.getCategory();
		if ("7".equals(category) || "8".equals(category)) {
			Intent intent = new Intent(activity, TouZiActivityWBQ.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("developmentsActivityEntity", entity);
			bundle.putString("whereFrom", "mainActivity");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(activity, TouZiActivityNew.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("developmentsActivityEntity", entity);
			bundle.putString("whereFrom", "mainActivity");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
		
	}
	
	/**
	 * Same routing as SerializeMethod, but the argument is cast first, so an object that is not a
	 * Project_ShowEntity throws ClassCastException.
	 */
	public void SerializeMethod2(Object entity) {
		Project_ShowEntity showEntity=(Project_ShowEntity)entity;
		String category = showEntity.getCategory();
		if ("7".equals(category) || "8".equals(category)) {
			Intent intent = new Intent(activity, TouZiActivityWBQ.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("developmentsActivityEntity", showEntity);
			bundle.putString("whereFrom", "mainActivity");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(activity, TouZiActivityNew.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("developmentsActivityEntity", showEntity);
			bundle.putString("whereFrom", "mainActivity");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * Asks the user to log in. The negative button goes to DialogDismissListener and the positive
	 * one to ProjectLoginClickListener, and both get this fragment.
	 */
	final void booleanIsLogin() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("您未登陆，现在去登陆吗？").setTitle("提示");
		builder.setNegativeButton("取消", new DialogDismissListener(ProjectFragment.this));
		builder.setPositiveButton("确定", new ProjectLoginClickListener(
                ProjectFragment.this));
		builder.create().show();
	}
	/**
	 * 
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
		// example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Serves the fragments in fragList by position, so its count is 0 until fragments are added to
	 * that list.
	 */
	class ProjectPagerAdapter extends FragmentStatePagerAdapter {

		public ProjectPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragList.get(position);
		}

		@Override
		public int getCount() {
			int size = fragList.size();
			return size;
		}
	}

	/**
	 * Waits 4 seconds off the main thread and then posts what = 1 to listRefreshHandler. That
	 * field is set in initData, so the thread must start after initData.
	 */
	class RefreshDelayThread extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(4 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = 1;
			listRefreshHandler.sendMessage(msg);
			// target is null for this subclass, so Thread.run does nothing here.
			super.run();
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Worked out once, when the listener is built; for example, offset 10 and bmpW 40 give 10
		 * * 2 + 40 = 60.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;

			// Page 0 stores "2" under "paixu" and page 1 stores "4". Each page shows its own pair
			// of up arrows and hides all four down arrows with GONE.
			switch (position) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				}
				img_foot_main_up.setVisibility(View.VISIBLE);
				img_foot_main_up_2.setVisibility(View.INVISIBLE);
				img_foot_activity_up_2.setVisibility(View.VISIBLE);
				img_foot_activity_up.setVisibility(View.INVISIBLE);

				img_foot_main_down.setVisibility(View.GONE);
				img_foot_activity_down.setVisibility(View.GONE);
				img_foot_main_down_2.setVisibility(View.GONE);
				img_foot_activity_down_2.setVisibility(View.GONE);
				
				edit.putString("paixu", "2");
				edit.commit();
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				}
				img_foot_main_up.setVisibility(View.INVISIBLE);
				img_foot_main_up_2.setVisibility(View.VISIBLE);
				img_foot_activity_up_2.setVisibility(View.INVISIBLE);
				img_foot_activity_up.setVisibility(View.VISIBLE);

				img_foot_main_down.setVisibility(View.GONE);
				img_foot_activity_down.setVisibility(View.GONE);
				img_foot_main_down_2.setVisibility(View.GONE);
				img_foot_activity_down_2.setVisibility(View.GONE);
				
				edit.putString("paixu", "4");
				edit.commit();

				break;
			default:
				break;

			}
			// Updated before the animation is set up, so the next selection compares against this
			// page.
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	class ListRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Any message other than what = 1 is passed to the base handler and nothing else
			// happens.
			if (msg.what == 1) {
				DialogUtils.closeProgressDialog();
				project_listview.onRefreshComplete();
				isRefreshing = false;
			}
			super.handleMessage(msg);
		}

	}

	class EntryCountDownTimer extends CountDownTimer {

		String str = "";
		private TextView tvs;
		int countDown;
		Project_ShowEntity entity;

		public EntryCountDownTimer(Project_ShowEntity entity,
				long millisInFuture, long ciuntDownInterval, TextView tvs) {
			super(millisInFuture, ciuntDownInterval);
			this.tvs = tvs;
			// countDown holds the tick interval, not the time left.
			this.countDown = (int) ciuntDownInterval;
			this.entity = entity;
		}

		public int getCountDown() {
			return countDown;
		}

		@Override
		public void onFinish() {
			tvs.setText("点击进入");
		}

		public String getStr() {
			return str;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Breaks the time left into h:m:s with no zero padding; for example, 3,725,000 ms is
			// 3725 s, which gives hour 1, minute (3725 - 3600) / 60 = 2, second 3725 % 60 = 5,
			// shown as "1:2:5".
			long hour = (millisUntilFinished / 1000) / 60 / 60;
			int minute = (int) (((millisUntilFinished / 1000) - hour * 60 * 60) / 60);

			int second = (int) ((millisUntilFinished / 1000) % 60);
			str = hour + ":" + minute + ":" + second;
			tvs.setText(hour + ":" + minute + ":" + second);
		}
	}

	/**
	 * Maps a key to the seconds left. CountdownTickThread changes it while holding the map's own
	 * lock, so other code that touches the map must lock on it too.
	 */
	Map<String, Integer> timeMap = new HashMap<String, Integer>();

	private class LogoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Reads the same preference as initView, so a logout broadcast updates the prompt the
			// same way.
			if (action.equals("android.intent.action.LOGOUT")) {
				SharedPreferences loginPreferences = IQBApplication.getContext().getSharedPreferences("logout", Context.MODE_PRIVATE);
				if(loginPreferences.getString("isLogin", "0").equals("0")){
					loginon.setVisibility(View.VISIBLE);
				}else{
					loginon.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	class AdapterRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Redraws the list after each countdown tick; other message codes are ignored.
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 每秒将timeMap中的剩余时间减一，并通知列表刷新
	class CountdownTickThread extends Thread {
		@Override
		public void run() {
			// The loop never ends, and a message is sent each second even when the map is empty.
			while (true) {
				synchronized (timeMap) {
					Iterator<Entry<String, Integer>> iterator = timeMap
							.entrySet().iterator();
					while (iterator.hasNext()) {
						Entry<String, Integer> next = iterator.next();
						String key = next.getKey();
						int timeLeft = next.getValue() - 1;
						// Values stop at 0, so an expired entry stays in the map at 0.
						if (timeLeft < 0) {
							timeLeft = 0;
						}
						// put on a key that is already in the HashMap only replaces its value, so
						// the iterator goes on without a ConcurrentModificationException.
						timeMap.put(key, timeLeft);
					}
				}
				Message msg = new Message();
				msg.what = 1;
				countdownHandler.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void startCount() {// 开始
		// Each call starts one more thread that never stops, so calling it twice takes two seconds
		// off every entry each second.
		Thread countdown = new CountdownTickThread();
		countdown.start();
	}

	@Override
    public void onDetach() {
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Sets the support Fragment's private child FragmentManager field to null through
            // reflection after detaching. If the linked support library has no field with that
            // name, NoSuchFieldException is rethrown as RuntimeException, which ends onDetach with
            // a crash.
            childFragmentManager.set(this, null);

        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
	
	private class ProgressRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Does the same work as ListRefreshHandler for what = 1: it closes the dialog, ends
			// the pull refresh and clears isRefreshing.
			switch (msg.what) {
			case 1:
				DialogUtils.closeProgressDialog();
				project_listview.onRefreshComplete();
				isRefreshing = false;
				break;	
			}
			super.handleMessage(msg);
		}

	}
}
