/*
 * Message center screen with three pages, system messages, announcements and activities, each an
 * embedded activity. Both a TabHost and a ViewPager show them. onCreate closes any progress
 * dialog, sets up a LocalActivityManager, and registers three tabs in initView. initData may then
 * pick a starting tab from the "type" extra. init adds the tabs again with icons and replaces the
 * footer listeners with TabClickListener. It then fills the ViewPager with the decor views of the
 * three activities, started through the manager. Footer taps, page swipes and initData all keep
 * three things in step: the tab, the pager page and the footer's selected and unselected image
 * pairs.
 */
package com.lorvavio.message.ui;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心首页
 */
public class NewMessageHomePagerActivity extends BaseTabHostActivity implements View.OnClickListener {
	private LinearLayout foot_main;
	private LinearLayout  foot_usercender;
	private LinearLayout  foot_activity;
	private ImageView img_foot_main;
	private ImageView img_foot_usercender;
	private ImageView img_foot_activity;
	private ImageView img_foot_unmain;
	private ImageView img_foot_unusercender;
	private ImageView img_foot_unactivity;
	TabHost tabHost;
	TabHost.TabSpec tabSpec;
	TabWidget tabWidget;
	private ImageView title_back;
	/**
	 * Holds the three page views built by InitViewPager, in order xitong, gonggao and exercise,
	 * which match indexes 0, 1 and 2.
	 */
	private ViewPager mPager;//页面容器

	private List<View> listViews; // Tab页面列表  
	/**
	 * Together with bmpW, sets the slide distances one and two in MyOnPageChangeListener.
	 */
	private int offset = 0;// 动画图片偏移量  

	private int bmpW;// 动画图片宽度  
	/**
	 * Last selected page, read by onPageSelected to choose the animation's start point before it
	 * is overwritten.
	 */
	private int currIndex = 0;// 当前页卡编号  
	private TextView title_ActivityName;
	private TextView backtext;
	private ImageView rel_title_back;
	private String type;
	/**
	 * Starts the pager's child activities; the true argument puts it in single-activity mode.
	 */
	private LocalActivityManager manager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_homepager_ui_activity_new);
		DialogUtils.closeProgressDialog();
		
		// The manager must exist and receive dispatchCreate before init calls getView, which
		// starts activities through it.
		manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
		initView();
		initData();
		// Must run before init, because InitTextView later replaces the footer listeners set here.
		setListener();
		
		init();
		
	}
	
	private void init() {
		TabHost.TabSpec spec;
        Intent intent;
		
        // These tabs reuse the tags already added in initView; tag lookups made in initData,
        // before this point, saw only the first three tabs.
        spec=tabHost   
       //设置Tab 的标签：包含了标题文字和一个图标   
       .newTabSpec("xitong")   
       .setIndicator("xitong"   
       , getResources().getDrawable(R.drawable.wj_xitong_select) )  
       //设置Tab 显示的内容  
       .setContent(new Intent(this, XiTongActivity.class));  
     //加入Tab 到TabHost 中   
		tabHost.addTab(spec);
		
		spec=tabHost.newTabSpec("gonggao")   
       .setIndicator("gonggao", getResources().getDrawable(R.drawable.wj_gonggao_unselece));   
  
       intent= new Intent(this, GongGaoActivity.class);     
		spec.setContent(intent); 
		tabHost.addTab(spec);

		spec=tabHost.newTabSpec("exercise")   
		.setIndicator("exercise", getResources().getDrawable(R.drawable.wj_huodong_unselect));  

		intent= new Intent(this, ExerciseActivity.class);     
		spec.setContent(intent); 
		tabHost.addTab(spec);

		// Reads the tab that initData may have chosen, for example 1 when type is "2", so the
		// pager below opens on the same page.
		currIndex = tabHost.getCurrentTab();
		tabHost.setCurrentTab(currIndex);  
		InitTextView();
		InitViewPager();
		
	}
	
	/*****
	 * 初始化滑动页面
	 */
	private void InitViewPager() {  
        mPager = (ViewPager) findViewById(R.id.vPager);  
        listViews = new ArrayList<View>();  
        Intent intent=new Intent(this, XiTongActivity.class);  
        // Order here sets the page indexes used by TabClickListener and onPageSelected: 0 xitong,
        // 1 gonggao, 2 exercise.
        listViews.add(getView("xitong",intent));  
        intent=new Intent(this, GongGaoActivity.class);                      
        listViews.add(getView("gonggao",intent));  
        intent=new Intent(this, ExerciseActivity.class);  
        listViews.add(getView("exercise",intent));  
        mPager.setAdapter(new MyPagerAdapter(listViews));  
        mPager.setCurrentItem(currIndex);  
        // With three pages, a limit of 2 keeps every page attached, so none is destroyed while
        // swiping.
        mPager.setOffscreenPageLimit(2);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());  
    }
	
	/*****
	 * 按名称启动多个activity，并得到其对于的view
	 */
	private View getView(String id,Intent intent) {
		// Starts or finds the activity under this id and returns its window's root view, which
		// becomes one pager page.
		return manager.startActivity(id, intent).getDecorView();
	}
	private void InitTextView() {  
	
		// Footer to page mapping: foot_main opens page 1, foot_usercender opens page 2 and
		// foot_activity opens page 0. These listeners replace the ones set in setListener.
		foot_main.setOnClickListener(new TabClickListener(1));  
		foot_usercender.setOnClickListener(new TabClickListener(2));  
		foot_activity.setOnClickListener(new TabClickListener(0));  
	}  

	/**** 
	 * 头标点击监听 
	 */  
	public class TabClickListener implements View.OnClickListener {  
		/**
		 * Page index, used both for the tab tag chosen below and for mPager.setCurrentItem.
		 */
		private int index = 0;  

		public TabClickListener(int i) {  
			index = i;  
		}  

		@Override  
		public void onClick(View v) {  
			// Each case shows exactly one selected image of the three pairs: page 0 shows
			// img_foot_activity, page 1 img_foot_main and page 2 img_foot_usercender, and their
			// partners are hidden.
			switch(index){
			case 0://系统
				tabHost.setCurrentTabByTag("xitong");
				img_foot_activity.setVisibility(View.VISIBLE);
				img_foot_unactivity.setVisibility(View.INVISIBLE);
				img_foot_unmain.setVisibility(View.VISIBLE);
				img_foot_main.setVisibility(View.INVISIBLE);
				img_foot_usercender.setVisibility(View.INVISIBLE);
				img_foot_unusercender.setVisibility(View.VISIBLE);
				mPager.setCurrentItem(index);
				break;
			case 1://公告
				tabHost.setCurrentTabByTag("gonggao");
				img_foot_activity.setVisibility(View.INVISIBLE);
				img_foot_unactivity.setVisibility(View.VISIBLE);
				img_foot_usercender.setVisibility(View.INVISIBLE);
				img_foot_unusercender.setVisibility(View.VISIBLE);
				img_foot_unmain.setVisibility(View.INVISIBLE);
				img_foot_main.setVisibility(View.VISIBLE);
				mPager.setCurrentItem(index);
				break;
			case 2://活动
				tabHost.setCurrentTabByTag("exercise");
				img_foot_activity.setVisibility(View.INVISIBLE);
				img_foot_unactivity.setVisibility(View.VISIBLE);
				img_foot_unmain.setVisibility(View.VISIBLE);
				img_foot_main.setVisibility(View.INVISIBLE);
				img_foot_usercender.setVisibility(View.VISIBLE);
				img_foot_unusercender.setVisibility(View.INVISIBLE);
				mPager.setCurrentItem(index);
				break;
			}
		}  
	}  

	/** 
	 * 页卡切换监听 
	 */  
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {  
		/**
		 * Computed once, when the listener is built, from offset and bmpW at that moment; with
		 * offset 10 and bmpW 50, one is 70 and two is 140.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量  
		int two = one * 2;// 页卡1 -> 页卡3 偏移量  

		@Override  
		public void onPageScrollStateChanged(int state) {  

		}  

		@Override  
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
		}  

		@Override  
		public void onPageSelected(int position) {  
			Animation animation = null;  
			// The animation runs from the old page's position, taken from currIndex, to the new
			// page's position. For example, going from page 2 to page 1 slides from two to one.
			switch (position) {  
			case 0://系统
				tabHost.setCurrentTab(0);
				if (currIndex == 1) {  
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {  
					animation = new TranslateAnimation(two, 0, 0, 0);
				}  
				img_foot_activity.setVisibility(View.VISIBLE);
				img_foot_unactivity.setVisibility(View.INVISIBLE);
				img_foot_unmain.setVisibility(View.VISIBLE);
				img_foot_main.setVisibility(View.INVISIBLE);
				img_foot_usercender.setVisibility(View.INVISIBLE);
				img_foot_unusercender.setVisibility(View.VISIBLE);
				break;  
			case 1://公告                                                                                                                      
				tabHost.setCurrentTab(1);
				if (currIndex == 0) {                                        
					animation = new TranslateAnimation(offset, one, 0, 0);
				} else if (currIndex == 2) {                                 
					animation = new TranslateAnimation(two, one, 0, 0);
				}                                                            
				img_foot_activity.setVisibility(View.INVISIBLE);
				img_foot_unactivity.setVisibility(View.VISIBLE);
				img_foot_usercender.setVisibility(View.INVISIBLE);
				img_foot_unusercender.setVisibility(View.VISIBLE);
				img_foot_unmain.setVisibility(View.INVISIBLE);
				img_foot_main.setVisibility(View.VISIBLE);
				break;                                                       
			case 2://活动                                                                                                                      
				tabHost.setCurrentTab(2);
				if (currIndex == 0) {                                        
					animation = new TranslateAnimation(offset, two, 0, 0);
				} else if (currIndex == 1) {                                 
					animation = new TranslateAnimation(one, two, 0, 0);
				}                                                            
				img_foot_activity.setVisibility(View.INVISIBLE);
				img_foot_unactivity.setVisibility(View.VISIBLE);
				img_foot_unmain.setVisibility(View.VISIBLE);
				img_foot_main.setVisibility(View.INVISIBLE);
				img_foot_usercender.setVisibility(View.VISIBLE);
				img_foot_unusercender.setVisibility(View.INVISIBLE);
				break;
			}  
			// Saved so the next selection knows which page it starts from.
			currIndex = position;  
			animation.setFillAfter(true);// True:图片停在动画结束位置  
			animation.setDuration(300);  
		}  
	}  

	public class MyPagerAdapter extends PagerAdapter{
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews){
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(mListViews.get(position),0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returns no saved state, so the adapter restores nothing after recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
	@Override
	public void initView() {
		title_ActivityName=(TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("消息中心");
		
		title_back=(ImageView) findViewById(R.id.title_back);
		backtext=(TextView) findViewById(R.id.backtext);
		
		// Registers the three tab tags before initData runs, since initData selects tabs by tag.
		tabHost=getTabHost();
		tabHost
        .addTab(tabHost.newTabSpec("xitong")
                .setIndicator("xitong")
                .setContent(new Intent(this, XiTongActivity.class)));
		tabHost
        .addTab(tabHost.newTabSpec("gonggao")
                .setIndicator("gonggao")
                .setContent(new Intent(this, GongGaoActivity.class)));
		tabHost
        .addTab(tabHost.newTabSpec("exercise")
                .setIndicator("exercise")
                .setContent(new Intent(this, ExerciseActivity.class)));
		foot_main=(LinearLayout) findViewById(R.id.foot_main);
		foot_usercender=(LinearLayout) findViewById(R.id.foot_usercender);
		foot_activity=(LinearLayout) findViewById(R.id.foot_activity);

		img_foot_main=(ImageView) findViewById(R.id.img_foot_main);
		img_foot_usercender=(ImageView) findViewById(R.id.img_foot_usercender);
		img_foot_activity=(ImageView) findViewById(R.id.img_foot_activity);

		img_foot_unmain=(ImageView) findViewById(R.id.img_foot_unmain);
		img_foot_unusercender=(ImageView) findViewById(R.id.img_foot_unusercender);
		img_foot_unactivity=(ImageView) findViewById(R.id.img_foot_unactivity);
		
		rel_title_back=(ImageView) findViewById(R.id.rel_title_back);
		
	}

	@Override
	public void setListener() {
		foot_main.setOnClickListener(this);
		foot_usercender.setOnClickListener(this);
		foot_activity.setOnClickListener(this);
		
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {
		type=getIntent().getStringExtra("type");
		// Type "2" opens the announcements tab and "3" the activities tab. A null, empty or other
		// value leaves the first tab, xitong, selected.
		if(!TextUtils.isEmpty(type)){
			if("2".equals(type)){//公告
				tabHost.setCurrentTabByTag("gonggao");
				img_foot_activity.setVisibility(View.INVISIBLE);
				img_foot_unactivity.setVisibility(View.VISIBLE);
				img_foot_unmain.setVisibility(View.INVISIBLE);
				img_foot_main.setVisibility(View.VISIBLE);
				img_foot_usercender.setVisibility(View.INVISIBLE);
				img_foot_unusercender.setVisibility(View.VISIBLE);

			}else if("3".equals(type)){
				tabHost.setCurrentTabByTag("exercise");
				img_foot_activity.setVisibility(View.INVISIBLE);
				img_foot_unactivity.setVisibility(View.VISIBLE);
				img_foot_unmain.setVisibility(View.VISIBLE);
				img_foot_main.setVisibility(View.INVISIBLE);
				img_foot_usercender.setVisibility(View.VISIBLE);
				img_foot_unusercender.setVisibility(View.INVISIBLE);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Handles the two title-bar back controls. The footer layouts also point here until
		// InitTextView replaces their listeners.
		switch (v.getId()) {
		case R.id.backtext:
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press finishes the screen, and the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK  
				&& event.getRepeatCount() == 0) {  
			NewMessageHomePagerActivity.this.finish();
		}  
		return super.onKeyDown(keyCode, event);
	}
	
}
