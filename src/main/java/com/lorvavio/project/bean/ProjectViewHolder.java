/*
 * Holds one list row's text views, layouts and RoundProgressBar, and is passed to
 * PicListListener.itemDoSomething and setHolder so those calls can fill in the row.
 */
package com.lorvavio.project.bean;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ProjectViewHolder {
	
	public TextView project_leftmoney;

	public TextView project_company_name;
	
	public TextView project_button_text;
	public TextView project_tv_num;
	public TextView project_tv_year;
	
	public LinearLayout project_line_allcontent;
	public LinearLayout project_line_all;
	
	public TextView project_tv_company;
	public TextView project_tv_time;
	
	public RoundProgressBar progressBar;
}
