/*
 * Binds one project row of the list: setHolder caches the row's views in a ProjectViewHolder, then
 * itemDoSomething fills them from the entity at the same position in the fragment's datass2 and
 * attaches click listeners. Amount, term and yearly-rate texts are derived from string fields in
 * which an empty string counts as "0". The status code then picks the button label, colours, ring
 * progress and the listener pair for row and ring clicks. Of the PicListListener pager callbacks,
 * only onPageScrollStateChanged has a body, and it only reads the fragment's pager position.
 */
package com.lorvavio.view.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavio.project.bean.PicListListener;
import com.lorvavio.project.bean.ProjectViewHolder;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.project.bean.RoundProgressBar;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

class ProjectItemBinder implements PicListListener {
	/**
	 * haixujine, jineStr and timeInt are scratch values rewritten on every itemDoSomething call
	 * and shared by all rows, so they hold only the most recently bound row's numbers.
	 */
	private String haixujine;
	private String jineStr;
	private int timeInt;
	final ProjectFragment projectFragment;

	ProjectItemBinder(ProjectFragment fragment) {
		this.projectFragment = fragment;
	}

	public void OnImageClick(View view, int postion) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Must run before itemDoSomething on the same holder, because that method writes to each view
	 * cached here.
	 */
	public void setHolder(ProjectViewHolder holder, View view) {
		view.setBackgroundResource(R.drawable.item_background_selector);
		holder.project_leftmoney = (TextView) view.findViewById(R.id.project_leftmoney);
		holder.project_button_text = (TextView) view.findViewById(R.id.project_button_text);
		holder.project_line_allcontent = (LinearLayout) view.findViewById(R.id.project_line_allcontent);
		holder.project_line_all = (LinearLayout) view.findViewById(R.id.project_line_all);
		holder.project_company_name = (TextView) view.findViewById(R.id.project_company_name);
		holder.project_tv_company = (TextView) view.findViewById(R.id.project_tv_company);
		holder.project_tv_num = (TextView) view.findViewById(R.id.project_tv_num);
		holder.project_tv_time = (TextView) view.findViewById(R.id.project_tv_time);
		holder.project_tv_year = (TextView) view.findViewById(R.id.project_tv_year);
		holder.progressBar = (RoundProgressBar) view.findViewById(R.id.project_roundProgressBar);
	}

	public void itemDoSomething(ProjectViewHolder holder, int position, final ArrayList<?> datas) {
		// The entity comes from datass2, while the listeners below index the datas argument at the
		// same position, so both lists must line up.
		final Project_ShowEntity showEntity = projectFragment.datass2.get(position);
		// Locale.US keeps the decimal separator a dot, so the formatted text parses back with
		// Double.parseDouble below.
		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		// The remaining amount is (1 − progress) × borrow_money, rounded to two decimals: progress
		// "0.25" and borrow_money "200000" give "150000", and jineStr becomes "15.0万".
		haixujine = df.format((Double.parseDouble("1.0") - Double.parseDouble((!showEntity.getProgress().equals("")) ? showEntity
				.getProgress() : "0"))
				* Double.parseDouble((!showEntity.getBorrow_money().equals("")) ? showEntity.getBorrow_money() : "0"));
		jineStr = (Double.parseDouble(haixujine) / 10000) + "万";

		String category = showEntity.getCategory();
		// Category listeners are set first; every status branch below except default sets a row
		// listener that replaces them, so they stay only when progress is null or the status falls
		// to default.
		if (category.equals("7")) {
			holder.project_line_allcontent.setOnClickListener(new CustomTermItemClickListener(this, datas, position));
		} else if (category.equals("8")) {
			holder.project_line_allcontent.setOnClickListener(new ItemIdCheckListener(this, datas, position));
		}

		if (showEntity.getName() != null) {
			holder.project_company_name.setText(showEntity.getName());
		} else {
			holder.project_company_name.setText("");
		}
		if (showEntity.getGuarantee_name() != null) {
			holder.project_tv_company.setText(showEntity.getGuarantee_name());
		} else {
			holder.project_tv_company.setText("");
		}
		// The borrowed amount is shown in units of 10,000 and truncated by the int cast: "200000"
		// shows "20万" and "15000" shows "1万".
		if (showEntity.getBorrow_money() != null) {
			double dd = Double.valueOf((Double.parseDouble((!showEntity.getBorrow_money().equals("")) ? showEntity
					.getBorrow_money() : "0")) / 10000);
			holder.project_tv_num.setText("" + (int) dd + "万");
		} else {
			holder.project_tv_num.setText("null万");
		}

		int txtsize = projectFragment.dip2px(projectFragment.activity, 19);
		if (showEntity.getDuration() != null) {
			// Duration feeds only the plain "个月" label, because categories "7" and "8" show fixed
			// texts instead; a non-numeric duration throws NumberFormatException out of this
			// method.
			int zdu = Integer.parseInt((!showEntity.getDuration().equals("")) ? showEntity.getDuration() : "0");
			String future = zdu + "个月";
			if (category.equals("7")) {
				holder.project_tv_time.setText("期限自定");
			} else if (category.equals("8")) {
				holder.project_tv_time.setText("活期理财");
			} else {
				holder.project_tv_time.setText(future);
			}
		} else {
			holder.project_tv_time.setText("项目周期：null个月");
		}

		String beforeTip = "";
		double sum = 0;
		if (showEntity.getInterest_rate() != null) {
			// The base rate is a fraction scaled to percent and rounded to one decimal: "0.085"
			// becomes 8.5 and the tip becomes "8.5%".
			double abc = Double.valueOf(Double
					.parseDouble((!showEntity.getInterest_rate().equals("")) ? showEntity.getInterest_rate() : "0") * 100);
			sum = Double.parseDouble(String.format(Locale.US, "%.1f", abc));
			beforeTip = sum + "%";
		}

		// A non-zero reward replaces the tip with base plus reward, with the reward itself left
		// unrounded: "0.01" on top of 8.5 gives "9.5%".
		if (showEntity.getReward_rate() != null) {
			double jiangl = Double.valueOf(Double
					.parseDouble((!showEntity.getReward_rate().equals("")) ? showEntity.getReward_rate() : "0") * 100);
			if (jiangl != 0.0) {
				beforeTip = (sum + jiangl) + "%";
			}
		}
		// Categories "7" and "8" show the scaled rate as the lower end of a range with a fixed
		// upper end, with no rounding and no reward: "0.06" shows "6.0%~10.1%". Entries appended
		// by ProjectRefreshCallback already have this rate divided by 100.
		if (category.equals("7")) {
			double abc2 = Double.parseDouble((!showEntity.getInterest_rate().equals("")) ? showEntity.getInterest_rate()
					: "0") * 100;
			holder.project_tv_year.setText(abc2 + "%~" + "10.1%");
		} else if (category.equals("8")) {
			double abc2 = Double.parseDouble((!showEntity.getInterest_rate().equals("")) ? showEntity.getInterest_rate()
					: "0") * 100;
			holder.project_tv_year.setText(abc2 + "%~" + "11.0%");
		} else {
			// beforeTip is still empty here if interest_rate is null and the reward is null or
			// zero.
			SpannableString builder = new SpannableString(beforeTip);
			int index = beforeTip.indexOf("%");
			if (index == -1) {
			}

			holder.project_tv_year.setText(builder);
		}
		if (showEntity.getProgress() != null) {
			// Progress is a fraction scaled to percent and clamped to 0..100 for the ring: "0.25"
			// gives 25 and "1.2" gives 100.
			double d = Double
					.parseDouble((!showEntity.getProgress().equals("")) ? showEntity.getProgress() : "0") * 100;
			holder.progressBar.setTextSize(txtsize - 13);
			holder.progressBar.setDirection(1);
			holder.progressBar.setCricleColor(Color.rgb(0xc5, 0xc5, 0xc5));
			if (d > 100) {
				d = 100;
			}
			if (d < 0) {
				d = 0;
			}
			// An empty status counts as 0, which the switch treats like 1; a non-numeric status
			// throws NumberFormatException.
			int statusint = Integer.parseInt(showEntity.getStatus().equals("") ? "0" : showEntity.getStatus());
			// The balance text is set for every status, but only statuses 2 and 4 make it visible
			// here.
			holder.project_leftmoney.setText("余额：" + jineStr);
			switch (statusint) {
			// Status 2 ("融资中") gets the blue label and ring, a visible balance, and the two
			// LoginGated listeners on row and ring.
			case 2:
				holder.project_leftmoney.setVisibility(View.VISIBLE);
				holder.project_button_text.setText("融资中");
				holder.project_button_text.setTextColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setTextColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setCricleProgressColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setProgress((float) d);

				holder.project_line_allcontent.setOnClickListener(new LoginGatedSerializeListener(this, datas, position,
						showEntity));
				holder.progressBar.setOnClickListener(new LoginGatedListener(this, datas, position, showEntity));
				break;
			// Statuses 0 and 1 set no button text or text colour, so those views keep whatever
			// values they already had.
			case 1:
			case 0:
				holder.progressBar.setCricleProgressColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setProgress((float) d);

				holder.project_line_allcontent.setOnClickListener(new ItemSerializeListener(this, datas, position,
						showEntity));
				holder.progressBar.setOnClickListener(new ItemStoreListener(this, datas, position, showEntity));
				break;
			case 4:
				holder.project_leftmoney.setVisibility(View.VISIBLE);
				// start_left is a count of seconds: 90000 gives day 1 and "离开标还有1天", while 3725
				// gives day 0, hour 1, minute 2 and "01:02". A non-numeric value leaves the button
				// text unchanged.
				try {
					timeInt = Integer.parseInt(showEntity.getStart_left());
					int day = timeInt / (24 * 60 * 60);
					if (day > 0) {
						holder.project_button_text.setText("离开标还有" + day + "天");
					} else {
						String time = "";
						int hour = (timeInt - day * 24 * 60 * 60) / 60 / 60;
						// With day at 0, fewer than 86400 seconds remain, so for non-negative
						// input hour is 0 to 23; values under ten get a leading zero.
						if (hour <= 9) {
							time = time + "0" + hour + ":";
						} else {
							time = time + hour + ":";
						}
						int min = (timeInt - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
						if (min <= 9) {
							time = time + "0" + min;
						} else {
							time = time + min;
						}
						holder.project_button_text.setText(time);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				holder.project_button_text.setTextColor(Color.rgb(0xff, 0x66, 0x66));
				holder.progressBar.setTextColor(Color.rgb(0xff, 0x66, 0x66));
				holder.progressBar.setCricleProgressColor(Color.rgb(0xff, 0x66, 0x66));
				// For this status the ring shows 0 whatever the computed progress.
				holder.progressBar.setProgress(0);
				holder.progressBar.setOnClickListener(new ItemRecordListener(this, datas, position, showEntity));
				holder.project_line_allcontent
						.setOnClickListener(new ItemPersistListener(this, datas, position, showEntity));
				String[] strarr10 = (showEntity.getStart_time()).split(" ");
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				String dateString = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH);
				if (dateString.equals(strarr10[0])) {
				}
				break;
			case 7:
				holder.project_button_text.setText("已还清");
				holder.project_button_text.setTextColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setTextColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setCricleProgressColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setProgress((float) d);

				holder.project_line_allcontent
						.setOnClickListener(new ItemSelectListener(this, datas, position, showEntity));
				holder.progressBar.setOnClickListener(new ItemOpenListener(this, datas, position, showEntity));
				break;
			// Status 5 ("已过期") sets no text colour on the label or ring, so those keep their
			// earlier values.
			case 5:
				holder.project_button_text.setText("已过期");
				holder.progressBar.setCricleProgressColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setProgress((float) d);

				holder.project_line_allcontent
						.setOnClickListener(new ItemCacheListener(this, datas, position, showEntity));
				holder.progressBar
						.setOnClickListener(new ExpiredProgressClickListener(this, datas, position, showEntity));
				break;
			case 6:
				holder.project_button_text.setText("还款中");
				holder.project_button_text.setTextColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setTextColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setCricleProgressColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setProgress((float) d);

				holder.project_line_allcontent.setOnClickListener(new RepayingItemClickListener(this, datas, position,
						showEntity));
				holder.progressBar.setOnClickListener(new RepayingProgressClickListener(this, datas, position,
						showEntity));
				break;
			// Any other status only sets the ring, so the row and ring keep any listeners set on
			// them earlier, including the category listener above.
			default:
				holder.progressBar.setCricleProgressColor(Color.rgb(0x2e, 0xa7, 0xe0));
				holder.progressBar.setProgress((float) d);
				break;
			}
		}
	}

	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case 0:
			if (projectFragment.viewpage.getCurrentItem() == projectFragment.imageIDs.length - 1) {
			}
			if (projectFragment.viewpage.getCurrentItem() == 0) {
			}
			break;
		}
	}

	public void onPageSelected(int position) {

	}
}
