/*
 * Lets the user pick a date range for a fund-record query, then opens a result screen chosen by
 * the "fromWhere" extra. onCreate reads that extra before initView, because initView picks the
 * title from it. initView also fills both date labels with today's date as yyyy-MM-dd. Four preset
 * buttons set the range to today, the last seven days, one month or two months, and each one
 * highlights only the pressed button. Two wheel pickers, built by getDataPick and getDataPick2 and
 * shown through showPopwindow and showPopwindow2, share the year, month, day and menuWindow
 * fields, so building one picker replaces the other's references.
 */
package com.lorvavio.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.testdate.widget.NumericWheelAdapter;
import com.lorvavio.testdate.widget.OnWheelScrollListener;
import com.lorvavio.testdate.widget.WheelView;
import com.torsarex.aiqianbang.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InvestrecordTimeAct extends BaseActivity2 {

	private Button tv_date2;
	private Button tv_date;

	private LayoutInflater inflater;

	private TextView title_ActivityName;

	private ImageView title_back;
	private TextView backtext;

	private Button ImgBut1;
	private Button ImgBut2;
	private Button ImgBut3;
	private Button ImgBut4;

	private Button chaxun;

	/**
	 * Wheels of whichever picker was built last; getDataPick and getDataPick2 both reassign them,
	 * and initDay writes to day.
	 */
	WheelView year;
	WheelView month;
	WheelView day;

	TextView startdata;
	TextView enddata;

	/**
	 * Holds the most recently created popup; showPopwindow and showPopwindow2 each replace it.
	 */
	PopupWindow menuWindow;

	/**
	 * One listener instance is added to the year and month wheels of every picker built; the day
	 * wheel gets none.
	 */
	OnWheelScrollListener scrollListener = new DatePickerWheelListener(this);

	private Intent intent;
	private String stringExtra;
	/**
	 * Current range as yyyy-MM-dd strings, kept in step with the startdata and enddata labels by
	 * initView and the preset buttons.
	 */
	public String formatEnd = "";
	public String formatStart = "";
	private String format;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_usercender_investrecord_time);

		Intent intent = this.getIntent(); // 获取已有的intent对象
		Bundle bundle = intent.getExtras(); // 获取intent里面的bundle对象
		// initView compares this value to set the title, so it has to be read before initView
		// runs.
		stringExtra = bundle.getString("fromWhere"); // 获取Bundle里面的String对象

		initView();
		initData();
		setListener();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// A new formatter and the current time are made per click; the preset cases format the end
		// from now, then shift date backwards for the start.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();

		switch (v.getId()) {
		case R.id.ImgBut1:
			ImgBut1.setBackgroundResource(R.drawable.btn_select);
			ImgBut1.setTextColor(getResources().getColor(R.color.white));

			ImgBut2.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut2.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut3.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut3.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut4.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut4.setTextColor(getResources().getColor(R.color.wj_blue));

			// Today only: start and end are the same date.
			formatEnd = sdf.format(date);
			formatStart = sdf.format(date);
			startdata.setText(formatStart);
			enddata.setText(formatEnd);

			break;
		case R.id.ImgBut2:
			ImgBut2.setBackgroundResource(R.drawable.btn_select);
			ImgBut2.setTextColor(getResources().getColor(R.color.white));

			ImgBut1.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut1.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut3.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut3.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut4.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut4.setTextColor(getResources().getColor(R.color.wj_blue));

			formatEnd = sdf.format(date);
			// Date normalizes an out-of-range day, so 2015-03-03 minus 7 gives day -4 of March,
			// which becomes a start of 2015-02-24.
			date.setDate(date.getDate() - 7);
			formatStart = sdf.format(date);
			startdata.setText(formatStart);
			enddata.setText(formatEnd);

			break;
		case R.id.ImgBut3:

			ImgBut3.setBackgroundResource(R.drawable.btn_select);
			ImgBut3.setTextColor(getResources().getColor(R.color.white));

			ImgBut2.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut2.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut1.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut1.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut4.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut4.setTextColor(getResources().getColor(R.color.wj_blue));

			formatEnd = sdf.format(date);
			// January minus one month rolls over to December of the previous year, e.g. an end of
			// 2015-01-15 gives a start of 2014-12-15.
			date.setMonth(date.getMonth() - 1);
			formatStart = sdf.format(date);
			startdata.setText(formatStart);
			enddata.setText(formatEnd);

			break;

		case R.id.ImgBut4:

			ImgBut4.setBackgroundResource(R.drawable.btn_select);
			ImgBut4.setTextColor(getResources().getColor(R.color.white));

			ImgBut2.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut2.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut1.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut1.setTextColor(getResources().getColor(R.color.wj_blue));

			ImgBut3.setBackgroundResource(R.drawable.btn_unselect);
			ImgBut3.setTextColor(getResources().getColor(R.color.wj_blue));

			formatEnd = sdf.format(date);
			// Two months back, e.g. an end of 2015-05-10 gives a start of 2015-03-10.
			date.setMonth(date.getMonth() - 2);
			formatStart = sdf.format(date);
			startdata.setText(formatStart);
			enddata.setText(formatEnd);

			break;
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;

		case R.id.chaxun:
			// "huifu" opens NewFundrecordAct without the range; "huishang" sends the label texts
			// under "startdata" and "enddata"; any other value does nothing.
			if (stringExtra.equals("huifu")) {
				Intent intent = new Intent(InvestrecordTimeAct.this,
						NewFundrecordAct.class);
				startActivity(intent);
			} else if (stringExtra.equals("huishang")) {
				Intent intent = new Intent(InvestrecordTimeAct.this,
						NewFundrecordHuishangAct.class);
				Bundle bundle = new Bundle();
				bundle.putString("startdata", startdata.getText().toString());
				bundle.putString("enddata", enddata.getText().toString());
				intent.putExtras(bundle);
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);

		if (stringExtra.equals("huifu")) {
			title_ActivityName.setText("汇付资金流水");
		} else if (stringExtra.equals("huishang")) {
			title_ActivityName.setText("徽商资金流水");
		}

		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);

		ImgBut1 = (Button) findViewById(R.id.ImgBut1);
		ImgBut2 = (Button) findViewById(R.id.ImgBut2);
		ImgBut3 = (Button) findViewById(R.id.ImgBut3);
		ImgBut4 = (Button) findViewById(R.id.ImgBut4);
		chaxun = (Button) findViewById(R.id.chaxun);
		// getDataPick and getDataPick2 use this inflater for the picker layout, so initView has to
		// run before either picker is built.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		startdata = (TextView) findViewById(R.id.startdata);
		enddata = (TextView) findViewById(R.id.enddata);
		tv_date2 = (Button) findViewById(R.id.tv_date2);
		tv_date = (Button) findViewById(R.id.tv_date);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		formatStart = sdf.format(date);
		formatEnd = sdf.format(date);
		startdata.setText(formatStart);
		enddata.setText(formatEnd);

		tv_date.setOnClickListener(new StartDatePickerClickListener(this));
		tv_date2.setOnClickListener(new EndDatePickerClickListener(this));

	}

	/*******************************
	 * 创建开始时间PopupWindow
	 **********************************/
	final void showPopwindow(View parent) {

		// The given view is both the popup's content and the anchor for showAtLocation; width
		// fills the parent and height wraps the content.
		menuWindow = new PopupWindow(parent, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 使其聚集
		menuWindow.setFocusable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置弹出窗体显示的位置
		menuWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new StartPickerDismissListener(this));
	}

	/*******************************
	 * 创建结束时间PopupWindow
	 **********************************/
	final void showPopwindow2(View parent) {

		menuWindow = new PopupWindow(parent, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 使其聚集
		menuWindow.setFocusable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置弹出窗体显示的位置
		menuWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL, 0, 0);
		// Same as showPopwindow apart from the end-date dismiss listener.
		menuWindow.setOnDismissListener(new EndPickerDismissListener(this));
	}

	/*****************************
	 * 自定义开始时间控件
	 ***************************************/
	final View getDataPick() {
		// The wheels start on today's date: the year index counts from 2014, and month and day are
		// zero-based, so 2016-03-09 selects items 2, 2 and 8.
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		View view = inflater.inflate(R.layout.datapick, null);
		year = (WheelView) view.findViewById(R.id.year);
		// Years run from 2014 to the current year inclusive; because the wheel is cyclic,
		// scrolling past the last year wraps to 2014.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				2014, curYear);

		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);
		month = (WheelView) view.findViewById(R.id.month);

		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		day = (WheelView) view.findViewById(R.id.day);
		// Must follow the assignment of day, since initDay sets the adapter on that field; it
		// sizes the day wheel for the current month.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		year.setCurrentItem(curYear - 2014);
		month.setCurrentItem(curMonth - 1);
		// Set after initDay so the index fits the month's length, e.g. the 31st is index 30 on a
		// 31-day adapter.
		day.setCurrentItem(curDate - 1);

		Button bt = (Button) view.findViewById(R.id.set);

		// The set and cancel buttons of this layout get start-date listeners, each handed this
		// activity.
		bt.setOnClickListener(new StartDateConfirmClickListener(this));
		bt = (Button) view.findViewById(R.id.cancel);

		bt.setOnClickListener(new StartPickerCancelClickListener(this));
		return view;
	}

	/*****************************
	 * 自定义结束时间控件
	 ***************************************/
	final View getDataPick2() {
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		View view = inflater.inflate(R.layout.datapick, null);
		year = (WheelView) view.findViewById(R.id.year);

		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				2014, curYear);

		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);
		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		day = (WheelView) view.findViewById(R.id.day);
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		year.setCurrentItem(curYear - 2014);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		Button bt = (Button) view.findViewById(R.id.set);
		// Using the end-date confirm and cancel listeners is the only difference from getDataPick.
		bt.setOnClickListener(new EndDateConfirmClickListener(this));
		bt = (Button) view.findViewById(R.id.cancel);
		bt.setOnClickListener(new EndPickerCancelClickListener(this));
		return view;
	}

	/**
	 * 日关联
	 */
	private int getDay(int year, int month) {
		// Returns the day count for a 1-based month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 30
		// for the rest except February. February gets 29 when year % 4 is 0 and 28 otherwise, e.g.
		// (2016, 2) gives 29 and (2015, 2) gives 28.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * 数据加载
	 */
	final void initDay(int year, int month) {
		// Replaces the day wheel's adapter with 1 to that month's day count, shown as two digits,
		// e.g. month 4 gives 01 to 30.
		day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
	}

	@Override
	public void setListener() {
		// All these clicks route to onClick, which dispatches on the view id.
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);

		ImgBut1.setOnClickListener(this);
		ImgBut2.setOnClickListener(this);
		ImgBut3.setOnClickListener(this);
		ImgBut4.setOnClickListener(this);

		chaxun.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

}
