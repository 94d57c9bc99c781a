/*
 * Shows one project as a full-page card. The constructor stores a Project_ShowEntity in the
 * arguments, and onCreateView reads it back and binds the views. onActivityCreated, which the
 * lifecycle runs after onCreateView, then fills those views by category and status. The category
 * string picks the wave color, background, rate text and feature labels; the status string picks
 * the button text and may start a StartCountdownTimer that rewrites it. onClick reuses the
 * category set in onActivityCreated and the stored login token to route taps to a login prompt or
 * to one of two investment activities with the entity attached.
 */
package com.lorvavio.verticalviewpager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.Touzi.TouZiActivityNew;
import com.lorvavio.Touzi.TouZiActivityWBQ;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.torsarex.aiqianbang.R;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The lint check is silenced because this fragment has a constructor with arguments. When the
 * system recreates the fragment, it uses the no-argument constructor instead, and the entity comes
 * back from the arguments.
 */
@SuppressLint("ValidFragment")
public class CheckOneFragment extends Fragment implements View.OnClickListener{
	/**
	 * Wave view whose fill is driven by percent: 0.56 right after inflation, then the project's
	 * parsed progress in onActivityCreated.
	 */
	private MySinkingView mSinkingView;
	private TextView development_name_mini ,development_left,development_left_des,project_main_progress_text;
	private TextView wjshouyi_text,wjshuichui_text,wjbenxi_text,wj_touzi_text;
	private ImageView wjshouyi,wjshuichui,wjbenxi,wjtouming;
	private ImageView wj_wangbaoqiang,wj_sirendingqi;
	private FrameLayout lijitouzi;
	private float percent = 0.0f;
	private TextView development_name;
	private Button loginon;
	/**
	 * haixujine is the remaining amount formatted with "#.##"; jineStr is that amount divided by
	 * 10000 with the 万 suffix, as shown in the balance label.
	 */
	private String haixujine,jineStr;
	/**
	 * Set in onActivityCreated, with an empty category falling back to "3", and read again by
	 * onClick to choose the investment activity.
	 */
	private String category;
	
	/**
	 * Seconds until the project opens, parsed from start_left when status is "4".
	 */
	private int timeInt;
	/**
	 * Created only for status "4" when the start is less than one whole day away; cancelled when
	 * the status is open or full.
	 */
	CheckOneFragment.StartCountdownTimer countDownTimer;
	/**
	 * True only in the branch that starts countDownTimer; onTick writes the label only while it is
	 * true.
	 */
	private boolean canSet;
	private View view;
	/**
	 * Captured in onCreateView and used as the context for bitmaps, dialogs and intents.
	 */
	Activity activity;
	
	private Project_ShowEntity project_ShowEntity;
	
	public CheckOneFragment() {
		super();
	}

	/**
	 * The entity is kept in the arguments, which the system hands to a recreated instance too;
	 * onCreateView reads it from there.
	 */
	public CheckOneFragment(Project_ShowEntity project_ShowEntity) {
		super();
		Bundle args = new Bundle();
		args.putSerializable("project_ShowEntity", project_ShowEntity);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// onCreateView expects the arguments written by the one-argument constructor;
		// onActivityCreated and onClick both use this field.
		project_ShowEntity = (Project_ShowEntity) getArguments().getSerializable("project_ShowEntity");
		view = inflater.inflate(R.layout.development_ui_two, null);
		mSinkingView = (MySinkingView) view.findViewById(R.id.sinking);
		wj_wangbaoqiang = (ImageView) view.findViewById(R.id.wj_wangbaoqiang);
		wj_sirendingqi = (ImageView) view.findViewById(R.id.wj_sirendingqi);
		development_name_mini = (TextView) view.findViewById(R.id.development_name_mini);
		development_left = (TextView) view.findViewById(R.id.development_left);
		development_left_des = (TextView) view.findViewById(R.id.development_left_des);
		project_main_progress_text = (TextView) view.findViewById(R.id.project_main_progress_text);
		loginon = (Button) view.findViewById(R.id.loginon);
		// A missing token reads as the "" default and counts as logged out. Both branches leave
		// the button invisible.
		if(TextUtils.isEmpty(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "")))
		{
			//未登录
			loginon.setVisibility(View.INVISIBLE);
		}
		else
		{
			//已经登录
			loginon.setVisibility(View.INVISIBLE);
		}
		wjshouyi = (ImageView) view.findViewById(R.id.wjshouyi);
		wjshuichui = (ImageView) view.findViewById(R.id.wjshuichui);
		wjbenxi = (ImageView) view.findViewById(R.id.wjbenxi);
		wjshouyi_text = (TextView) view.findViewById(R.id.wjshouyi_text);
		wjshuichui_text = (TextView) view.findViewById(R.id.wjshuichui_text);
		wjbenxi_text = (TextView) view.findViewById(R.id.wjbenxi_text);
		wj_touzi_text = (TextView) view.findViewById(R.id.wj_touzi_text);
		development_name = (TextView) view.findViewById(R.id.development_name);
		lijitouzi = (FrameLayout) view.findViewById(R.id.lijitouzi);
		wjtouming = (ImageView) view.findViewById(R.id.wjtouming);
		loginon.setOnClickListener(this);
		lijitouzi.setOnClickListener(this);
		wjtouming.setOnClickListener(this);
		// Starting value, shown until onActivityCreated replaces it with the project's progress.
		percent = 0.56f;
		mSinkingView.setPercent(percent);
		return view;
	}
	
	/**
     * 以最省内存的方式读取本地资源的图片    
     */
    public static Bitmap readBitMap(Context context, int resId){  
        BitmapFactory.Options opt = new BitmapFactory.Options();  
        // RGB_565 stores two bytes per pixel and has no alpha channel, so images loaded this way
        // lose any transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        // These two flags let the system drop the decoded pixels and decode them again from the
        // shared input. Only older platform versions honour them.
        opt.inPurgeable = true;  
        opt.inInputShareable = true;  
        //获取资源图片  
        InputStream is = context.getResources().openRawResource(resId);  
        return BitmapFactory.decodeStream(is,null,opt);  
    } 

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// An empty category becomes "3", so unlabelled projects get the first branch. Any value
		// other than 3, 5, 7, 8 or 9 reaches the final else.
		category = project_ShowEntity.getCategory().equals("")?"3":project_ShowEntity.getCategory();
		if("3".equals(category)){
			// Every branch repeats this title rule: a recommended flag of "1" shows the
			// hot-project title, otherwise the category name or a fallback when it is empty.
			if(project_ShowEntity.getIs_recommended().equals("1"))
			{
				development_name.setText("热门项目");
			}
			else
			{
				development_name.setText(project_ShowEntity.getCategory_name().equals("")?"无项目名":project_ShowEntity.getCategory_name());
			}
			mSinkingView.setWorterColor(3);
			// The background image goes onto wjtouming, which is also a click target handled in
			// onClick.
			Bitmap bitmap = readBitMap(activity.getApplicationContext(), R.drawable.wjyulebangbg2);
			wjtouming.setImageBitmap(bitmap);
			view.setBackgroundResource(R.color.bg_yulebang);
			// setShouyi writes the rate label here, for 5/9 and for the default branch.
			setShouyi();
			wjshouyi.setBackgroundResource(R.drawable.wj_remen1);
    		wjshuichui.setBackgroundResource(R.drawable.wj_remen2);
    		wjbenxi.setBackgroundResource(R.drawable.wj_remen3);
    		wjshouyi_text.setText("固定+浮动");
    		wjshuichui_text.setText("附加权益");
    		wjbenxi_text.setText("本息保障");
		} else if("5".equals(category) || "9".equals(category) ){
			//爱车贷
			if(project_ShowEntity.getIs_recommended().equals("1"))
			{
				development_name.setText("热门项目");
			}
			else
			{
				development_name.setText(project_ShowEntity.getCategory_name().equals("")?"无项目名":project_ShowEntity.getCategory_name());
			}
			mSinkingView.setWorterColor(5);
			Bitmap bitmap = readBitMap(activity.getApplicationContext(), R.drawable.wjaichedaibg2);
			wjtouming.setImageBitmap(bitmap);
			view.setBackgroundResource(R.color.bg_aiche);
			setShouyi();
			wjshouyi.setBackgroundResource(R.drawable.wj_remen1);
    		wjshuichui.setBackgroundResource(R.drawable.wj_remen2);
    		wjbenxi.setBackgroundResource(R.drawable.wj_remen3);
    		wjshouyi_text.setText("高收益");
    		wjshuichui_text.setText("超短期");
    		wjbenxi_text.setText("本息保障");
		} else if("7".equals(category)){
			//网抱强
			if(project_ShowEntity.getIs_recommended().equals("1"))
			{
				development_name.setText("热门项目");
			}
			else
			{
				development_name.setText(project_ShowEntity.getCategory_name().equals("")?"无项目名":project_ShowEntity.getCategory_name());
			}
			mSinkingView.setWorterColor(7);
			// This badge is made visible only in the category 7 branch; the same is done for
			// wj_sirendingqi in the category 8 branch.
			wj_wangbaoqiang.setVisibility(View.VISIBLE);
			Bitmap bitmap = readBitMap(activity.getApplicationContext(), R.drawable.wjwangbaoqiangbg2);
			wjtouming.setImageBitmap(bitmap);
			view.setBackgroundResource(R.color.bg_wangbaoqiang);
			// Categories 7 and 8 skip setShouyi. The rate is scaled by 100, rounded to one decimal
			// as setShouyi does, and paired with a fixed upper bound, e.g. "0.06" gives "6.0%~10.1%".
			Double aaa= Double.parseDouble((project_ShowEntity.getInterest_rate()
					.equals("")?"0":project_ShowEntity.getInterest_rate()))*100;
			project_main_progress_text.setText(Double.parseDouble(String.format(Locale.US, "%.1f", aaa))+"%"+"~"+"10.1"+"%");
			wjshouyi.setBackgroundResource(R.drawable.wjshouyi);
    		wjshuichui.setBackgroundResource(R.drawable.wjshuichui);
    		wjbenxi.setBackgroundResource(R.drawable.wjbenxi);
    		wjshouyi_text.setText("收益递增");
    		wjshuichui_text.setText("期限自定");
    		wjbenxi_text.setText("本息保障");
		} else if("8".equals(category)){
			//私人定制
			if(project_ShowEntity.getIs_recommended().equals("1"))
			{
				development_name.setText("热门项目");
			}
			else
			{
				development_name.setText(project_ShowEntity.getCategory_name().equals("")?"无项目名":project_ShowEntity.getCategory_name());
			}
			mSinkingView.setWorterColor(8);
			Bitmap bitmap = readBitMap(activity.getApplicationContext(), R.drawable.wjsirenbg2);
			wjtouming.setImageBitmap(bitmap);
			view.setBackgroundResource(R.color.bg_siren);
			wj_sirendingqi.setVisibility(View.VISIBLE);
			Double aaa= Double.parseDouble((project_ShowEntity.getInterest_rate()
					.equals("")?"0":project_ShowEntity.getInterest_rate()))*100;
			project_main_progress_text.setText(Double.parseDouble(String.format(Locale.US, "%.1f", aaa))+"%"+"~"+"11.0"+"%");
			wjshouyi.setBackgroundResource(R.drawable.wjshouyi);
    		wjshuichui.setBackgroundResource(R.drawable.wjshuichui);
    		wjbenxi.setBackgroundResource(R.drawable.wjbenxi);
    		wjshouyi_text.setText("收益递增");
    		wjshuichui_text.setText("期限自定");
    		wjbenxi_text.setText("本息保障");
		} else {
			//如果没有匹配到类型，默认为基本类型
			if(project_ShowEntity.getIs_recommended().equals("1"))
			{
				development_name.setText("热门项目");
			}
			else
			{
				development_name.setText(project_ShowEntity.getCategory_name().equals("")?"无项目名":project_ShowEntity.getCategory_name());
			}
			mSinkingView.setWorterColor(1);
			Bitmap bitmap = readBitMap(activity.getApplicationContext(), R.drawable.wjjibenbg2);
			wjtouming.setImageBitmap(bitmap);
			view.setBackgroundResource(R.color.bg_jiben);
			setShouyi();
			wjshouyi.setBackgroundResource(R.drawable.wj_remen1);
    		wjshuichui.setBackgroundResource(R.drawable.wj_remen2);
    		wjbenxi.setBackgroundResource(R.drawable.wj_remen3);
    		wjshouyi_text.setText("高收益");
    		wjshuichui_text.setText("超短期");
    		wjbenxi_text.setText("本息保障");
		}
        development_name_mini.setText(project_ShowEntity.getName().equals("")?"无项目名":project_ShowEntity.getName());
        
//        progress
        percent = Float.parseFloat(project_ShowEntity.getProgress().equals("")?"0":project_ShowEntity.getProgress());
		mSinkingView.setPercent(percent);
		DecimalFormat df=new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		// Remaining = (1 − progress) × borrow_money. For example, progress "0.25" with
		// borrow_money "200000" gives 150000, formatted as "150000".
		haixujine = df.format((Double.parseDouble("1.0")-
				Double.parseDouble(project_ShowEntity.getProgress().equals("")?"0":project_ShowEntity.getProgress()))
				*Double.parseDouble(project_ShowEntity.getBorrow_money().equals("")?"0":project_ShowEntity.getBorrow_money()));
		// The division is not rounded again: "150000" gives "15.0万", and "12345" gives "1.2345万".
		jineStr = (Double.parseDouble(haixujine)/10000)+"万";
		development_left_des.setText("余额：" + jineStr);
		
		// For categories 7 and 8 the label shows 活期理财 whatever the duration value is. The duration
		// is still parsed first, so it must be numeric or empty.
		if(project_ShowEntity.getDuration()!=null){
			int momentInt = Integer.parseInt(project_ShowEntity.getDuration().equals("")?"0":project_ShowEntity.getDuration());
				String monentStr = momentInt+"个月";
				if(category.equals("7")){
					//网堡强
					development_left.setText("活期理财");
				} else if(category.equals("8")){
					development_left.setText("活期理财");
				} else {
					development_left.setText(monentStr);
				}
		} else {
			development_left.setText("项目周期：null"+"个月");
		}
        
		// An empty status counts as "4" (not yet open). "2" means open, and every other value
		// shows the full label.
		String status = (project_ShowEntity.getStatus().equals("")?"4":project_ShowEntity.getStatus());
		if("2".equals(status)){
			//投资中否则已投满
			if (countDownTimer!=null) {
		         	// Stops a timer left by an earlier pass through this method, whose ticks would
		         	// otherwise overwrite the label.
		         	countDownTimer.cancel();
		         }
			wj_touzi_text.setText("立即投资");
		} else if("4".equals(status)){
			//未开始
			wj_touzi_text.setText("离开标还有");
			String timeEnd = "";
	        try {
	        	// A null or non-numeric start_left throws NumberFormatException, caught below.
	        	// That leaves timeEnd empty and the label blank.
	        	timeInt = Integer.parseInt(project_ShowEntity.getStart_left());
	        	// Whole days by integer division. For example, 90000 s gives 1, so the label reads
	        	// "1天后开标"; 3600 s gives 0, so a 3,600,000 ms timer starts.
	        	int tian = timeInt/60/60/24;
	        	if(tian == 0){
	        		//今日内的计时
	        		canSet = true;
	        		// Here timeInt is below 86400, so timeInt*1000 stays under 86,400,000 and fits
	        		// in an int.
	        		countDownTimer = new CheckOneFragment.StartCountdownTimer(timeInt*1000,1000); 
	                countDownTimer.start();
	        	}  else if(tian>0){
	        		//多日的计时
	        		timeEnd = tian+"天后开标";
	        		canSet = false;
	        	} else {
	        		// Because int division truncates toward zero, this branch runs only when
	        		// timeInt is −86400 or below. It builds an hh:mm string from the remainder
	        		// after whole days, zero-padding values up to 9.
	        		canSet = false;
	        		int shi = (timeInt- tian*24*60*60)/60/60;
	        		if(shi <= 9){
	        			timeEnd +="0"+shi+":";
	        		}else{
	        			timeEnd +=shi+":";
	        		}
		            int fen =(timeInt-tian*24*60*60 - shi*60*60)/60;
		            if(fen<=9){
		            	timeEnd +="0"+fen;
					}else{
						timeEnd +=fen;
					}
	        	}
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	        }
			// In the same-day branch timeEnd is still empty, so this clears the label. The timer's
			// ticks then write the text.
			wj_touzi_text.setText(timeEnd);
		} else {
			//已经满标
			if (countDownTimer!=null) {
		         	countDownTimer.cancel();
		         }
			wj_touzi_text.setText("已满标");
		}
	}
	
	/**
	 * Builds the rate label. The interest rate is multiplied by 100 and rounded to one decimal,
	 * and a nonzero reward rate is added to it. Null rates are skipped, and empty ones count as 0.
	 */
	private void setShouyi(){
		String rate ="";
		double show =0.0;
		if(project_ShowEntity.getInterest_rate()!=null){
			Double rate_a = Double.parseDouble((project_ShowEntity.getInterest_rate()
					.equals("")?"0":project_ShowEntity.getInterest_rate()))*100;
			rate = Double.parseDouble(String.format(Locale.US, "%.1f",rate_a))+"%";
			show = Double.parseDouble(String.format(Locale.US, "%.1f",rate_a));
		}
		if(project_ShowEntity.getReward_rate()!=null){
			Double rate_b = Double.parseDouble((project_ShowEntity.getReward_rate()
					.equals("")?"0":project_ShowEntity.getReward_rate()))*100;
			// show + rate_b is added as numbers before "%" is appended. For example, 8.0 and 2.0
			// give "10.0%". The reward part is not rounded.
			if(rate_b!=0)
				rate =show+rate_b+"%";
			
		}
		// When the interest rate is null and the reward rate is null or zero, this sets an empty
		// label.
		project_main_progress_text.setText(rate);
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.loginon:
			Intent intent1able = new Intent(activity,NewLoginAndRegestActivity.class);
			startActivity(intent1able);
			break;
		case R.id.lijitouzi:
			// Uses the same empty-to-"4" rule as onActivityCreated. Only the open status "2"
			// requires a login.
			String currentState =  (project_ShowEntity.getStatus().equals("")?"4":project_ShowEntity.getStatus());
			if("2".equals(currentState)){
				//投资中
				if(TextUtils.isEmpty(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "")))
				{
					//未登录
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
			        builder.setMessage("您未登陆，现在去登陆吗？")  
			               .setTitle("提示");  
			        // Both dialog listeners are given this fragment.
			        builder.setNegativeButton("取消", new DismissDialogListener(CheckOneFragment.this));
			        builder.setPositiveButton("确定", new LoginDialogClickListener(CheckOneFragment.this));    
			        builder.create().show();
				}
				else
				{
				//已经登录
					if("7".equals(category)|| "8".equals(category)){
						Intent intent = new Intent(activity, TouZiActivityWBQ.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
						bundle.putString("whereFrom", "mainCheckOneActivity");
						intent.putExtras(bundle);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, TouZiActivityNew.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
						bundle.putString("whereFrom", "mainCheckOneActivity");
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				}
			}
			else
			{
				//已满标
				if("7".equals(category)|| "8".equals(category)){
					Intent intent = new Intent(activity, TouZiActivityWBQ.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
					bundle.putString("whereFrom", "mainCheckOneActivity");
					intent.putExtras(bundle);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity, TouZiActivityNew.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
					bundle.putString("whereFrom", "mainCheckOneActivity");
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}
			break;
		// Mirrors the lijitouzi case, with two differences: it uses other dialog listener classes,
		// and for statuses other than "2" it sends whereFrom "mainActivity" and starts the screen
		// for a result.
		case R.id.wjtouming:
			String currentState2 = (project_ShowEntity.getStatus().equals("")?"4":project_ShowEntity.getStatus());
			if("2".equals(currentState2)){
				//投资中否则已投满
				if(TextUtils.isEmpty(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "")))
				{
					//未登录
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
			        builder.setMessage("您未登陆，现在去登陆吗？")  
			               .setTitle("提示");  
			        builder.setNegativeButton("取消", new CancelDialogListener(CheckOneFragment.this));
			        builder.setPositiveButton("确定", new LoginPromptClickListener(CheckOneFragment.this));    
			        builder.create().show();
				}
				else
				{
				//已经登录
					if("7".equals(category)|| "8".equals(category)){
						Intent intent = new Intent(activity, TouZiActivityWBQ.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
						bundle.putString("whereFrom", "mainCheckOneActivity");
						intent.putExtras(bundle);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, TouZiActivityNew.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
						bundle.putString("whereFrom", "mainCheckOneActivity");
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				}
			}
			else
			{
				//已满标
				if("7".equals(category)|| "8".equals(category)){
					Intent intent = new Intent(activity, TouZiActivityWBQ.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
					bundle.putString("whereFrom", "mainActivity");
					intent.putExtras(bundle);
					// Called on the fragment, so the result with request code 0 is delivered to
					// this fragment rather than only to the activity.
					startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(activity, TouZiActivityNew.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("developmentsActivityEntity",project_ShowEntity);
					bundle.putString("whereFrom", "mainActivity");
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Inner class, so it reaches the fragment's label and canSet flag directly. onFinish replaces
	 * the label with a refresh prompt.
	 */
	class StartCountdownTimer extends CountDownTimer{

		public StartCountdownTimer(long millisInFuture, long countDownInterval) {  
			super(millisInFuture, countDownInterval);  
		}  
		@Override  
		public void onFinish() {  
			wj_touzi_text.setText("请刷新！");
		}  

		@Override  
		public void onTick(long millisUntilFinished) { 
			// The remaining time is reduced to minutes and seconds, but the label only ever gets
			// the fixed 即将开标 text, and only while canSet is true.
			long time = millisUntilFinished/1000;
			int minute = (int) ((time - (int) (time/60/60)*60*60)/60);
			int second = (int) (time%60);
			String timeNow = "";
			if(canSet){
				timeNow = "即将开标";
				wj_touzi_text.setText(timeNow);
			}
		}  
	} 
}
