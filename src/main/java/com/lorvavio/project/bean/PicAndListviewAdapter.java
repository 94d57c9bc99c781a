/*
 * Drives a list whose rows are filled by a caller-supplied PicListListener, and can build a header
 * with an image ViewPager and a row of dots. Rows are made in getView: a ProjectViewHolder is
 * created for each newly inflated row, handed to the listener to bind, stored as the view's tag,
 * and then passed back with the position and data list for filling. The header builder turns
 * whichever image source is set into the shared imageViews list, which the inner ViewPagerAdapter
 * reads for its page count and its pages. Auto-scrolling starts only through startTask, which
 * needs setHandler called first.
 */
package com.lorvavio.project.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings({"deprecation" })
public class PicAndListviewAdapter extends BaseAdapter{
	private Context context;
	// Row data. setData must be called before the list asks for getCount, which reads this list's
	// size.
	private ArrayList<?> datas;
	private View topView;
	private String holderName;
	private Class viewHolder;
	// Set through setHandler. initRunnable posts on it, so it must be set before startTask is
	// called.
	private Handler handler;
	public void initView(){
	}
	// Posts an AutoScrollRunnable built around this adapter, to run once after TIME milliseconds.
	protected void initRunnable() {
		viewpagerRunnable = new AutoScrollRunnable(this);
		handler.postDelayed(viewpagerRunnable, TIME);
	}
	
	// Shared with ViewPagerAdapter: its size is the page count and its entries are the page views.
	// It is replaced with a new list each time the header is rebuilt.
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	LinearLayout project_dot_line;
	ViewPager vp;
	PicListListener listener;
	private int itemLayoutResId;
	int[] imageIDs;
	// Starts as an empty array, so when neither IDs nor bitmaps are set, the drawable branch
	// builds zero pages.
	Drawable[] imageDrawables = (Drawable[]) new Drawable[0];
	View[] dots;
	private int viewPagerLayout ;
	private int viewPager;
	private PagerAdapter myVPAdapter;
	// Height in pixels given to the ViewPager's layout params. It stays 400 unless setHight
	// changes it before the header is built.
	private int hight =400;
	Bitmap[] imageBitmaps;
	// Static, so calling setTime on any instance changes the delay for every instance.
	static int TIME = 3500;
	Runnable viewpagerRunnable;
	/**
	 * 按照布局设置
	 * @param itemLayoutResId 下方listView中的一个条目layout
	 * @param viewPagerLayout 顶部ViewPager所在的布局
	 * @param viewPager 控件id 设置你的ViewPager id
	 */
	public PicAndListviewAdapter(Context context ,int itemLayoutResId ,
			int viewPagerLayout,int viewPager){
		this.viewPagerLayout = viewPagerLayout;
		this.context = context;
		this.itemLayoutResId = itemLayoutResId;
		this.viewPager = viewPager ;
		myVPAdapter = new ViewPagerAdapter();
	}
	public void setOnImageClickListener(PicListListener listener){
		this.listener = listener;
	
	}
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	@Override
	public int getItemViewType(int position) {
		if(position>0){
			return 1;
		}
		return 0;
	}
	@Override
	public int getCount() {
		return datas.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	// The listener must be set before the list draws any row, because both branches call it. A
	// recycled view reuses the holder from its tag instead of being inflated again.
	@Override
	public View getView( int position, View view, ViewGroup parent) {
		ProjectViewHolder holder = null;
		if(view==null){
			holder = new ProjectViewHolder();
			view = LayoutInflater.from(context).inflate(itemLayoutResId, null);
			listener.setHolder(holder , view) ;
			view.setTag(holder);
		}else{
			holder = (ProjectViewHolder) view.getTag();
		}
		listener.itemDoSomething(holder, position, datas);
		return view;
	}
	
	public Drawable[] getImageDrawables() {
		return imageDrawables;
	}
	public void setImageDrawables(Drawable[] imageDrawables) {
		this.imageDrawables = imageDrawables;
	}
	public int[] getImageIDs() {
		return imageIDs;
	}
	public void setImageIDs(int[] imageIDs) {
		this.imageIDs = imageIDs;
	}
	public Bitmap[] getImageBitmaps() {
		return imageBitmaps;
	}
	public void setImageBitmaps(Bitmap[] imageBitmaps) {
		this.imageBitmaps = imageBitmaps;
	}
	// Inflates the header only on the first call, but rebuilds the page views on every call.
	// Sources are checked in this order: imageIDs, then imageBitmaps, then imageDrawables. With
	// both IDs and bitmaps set, only the IDs are used, and a null drawable array is replaced by
	// ten empty slots.
	@SuppressLint("NewApi")
	private View getTopView(View view) {
		if(topView==null){
			topView = View.inflate(context, viewPagerLayout, null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,hight);
			params.gravity =Gravity.FILL;
			vp = (ViewPager) topView.findViewById(viewPager);
			vp.setLayoutParams(params);
			project_dot_line = (LinearLayout) topView.findViewById(R.id.project_dot_line);
		}
		int lenght = 0;
		if(imageIDs!=null){
			imageViews= new ArrayList<ImageView>();
			ImageView imageView = null;
			 lenght = imageIDs.length;
			for (int i = 0; i < imageIDs.length; i++) {
				imageView = new ImageView(context);
				imageView = new ImageView(context);
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setBackgroundResource(imageIDs[i]);
				imageViews.add(imageView);
			}	
		}else if(imageBitmaps!=null){
			imageViews= new ArrayList<ImageView>();
			ImageView imageView = null;
			lenght = imageBitmaps.length;
			for (int i = 0; i < imageBitmaps.length; i++) {
				imageView = new ImageView(context);
				imageView = new ImageView(context);
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(imageBitmaps[i]);
				imageViews.add(imageView);
			}
		}else{
			imageViews= new ArrayList<ImageView>();
			ImageView imageView = null;
			if(imageDrawables==null){
				imageDrawables = new Drawable[10];
			}
			lenght=imageDrawables.length;
			for (int i = 0; i < imageDrawables.length; i++) {
				imageView = new ImageView(context);
				imageView = new ImageView(context);
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setBackgroundDrawable(imageDrawables[i]);
				imageViews.add(imageView);
			}
		}
		// Old dots are cleared before new ones are added, so rebuilding does not stack them. Each
		// page gets one 8 by 8 pixel dot with 2 pixel margins on each side, so three images give
		// three dots spanning 36 pixels.
		project_dot_line.removeAllViews();
		dots = new View[lenght];
		for (int i = 0; i < lenght; i++) {//根据数组大小创建下标点
			View dot = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 8,8);
			params.leftMargin = 2;
			params.rightMargin = 2;
			params.gravity = android.view.Gravity.CENTER;
			dot.setLayoutParams(params);
			dot.setBackgroundResource(R.drawable.dot_focused);
			dots[i] = dot;
			project_dot_line.addView(dot);
			// This runs inside the loop, so the dot strip ends up hidden whenever at least one dot
			// exists.
			project_dot_line.setVisibility(View.GONE);
		}
		// Every dot is reset to normal, then the first is marked focused to match page 0, which is
		// selected below.
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(R.drawable.dot_normal);
		}
		dots[0].setBackgroundResource(R.drawable.dot_focused);

		vp.setAdapter(myVPAdapter);
		vp.setCurrentItem(0);	
		// A new PageChangeForwarder is attached on each rebuild and replaces the previous one.
		PageChangeForwarder pageListener = new PageChangeForwarder(this);
		vp.setOnPageChangeListener(pageListener);
		return topView;
	}
	
	class ViewPagerAdapter extends PagerAdapter {
		final PicAndListviewAdapter adapter = PicAndListviewAdapter.this;
		private ViewPagerAdapter() {
		}
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}
		/**
		 * Returning POSITION_NONE makes the pager treat every page as changed on
		 * notifyDataSetChanged, so all pages are rebuilt from imageViews.
		 */
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
		public int getCount() {
			return imageViews.size();
		}
		public Parcelable saveState() {
			return null;
		}
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		public void startUpdate(View container) {
		}
		public void finishUpdate(View container) {
		}
		/**
		 * Removes the page's view from the pager unless position equals the list size.
		 */
		public void destroyItem(View container, int position, Object object) {
			if(position!=imageViews.size()){
				((ViewPager) container).removeView(imageViews.get(position));
			}
		}
		/**
		 * Each page object is the ImageView itself, which is why isViewFromObject compares by
		 * identity. A click handler is attached only when a listener has been set.
		 */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViews.get(position));
			ImageView imageView = imageViews.get(position);
			if(listener!=null){
				imageView.setOnClickListener(new ImageClickListener(this , container , position));
			}
			return imageView;
		}

	}
	public void setData(ArrayList<?> datas) {
		this.datas = datas;
	}	
	public void setHight(int hight) {
		this.hight = hight;
	}
	public void startTask(){
		initRunnable();
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	// Delays of 1000 ms or less become 1000, so 800 becomes 1000 while 2500 stays 2500. A runnable
	// already posted keeps the delay it was posted with.
	public void setTime(int timeMills){
		if(timeMills<=1000){
			TIME = 1000;
		}else
		TIME = timeMills ;
	}
	public void setViewHolderClassName(String holderName ){
		this.holderName = holderName ;
	}
	
}
