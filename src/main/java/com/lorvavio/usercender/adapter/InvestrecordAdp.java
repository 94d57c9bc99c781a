/*
 * Renders InvestrecordEntity investment records in item_user_investrecord rows, caching the row
 * views in an InvestrecordHolder stored as each row's tag. Each of the three amounts goes through
 * the same steps: invested money, interest paid and interest unpaid are fixed to two decimals and
 * passed through MoneyFormatter.getMoneyString. Each is then split at the decimal point, so the
 * integer part and the ".xx" fraction fill separate text views. The start date is cut to its day
 * part when it parses. The project name is shown as stored.
 */
package com.lorvavio.usercender.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.usercender.bean.InvestrecordEntity;
import com.torsarex.aiqianbang.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 投资记录listview适配器 
 */
public class InvestrecordAdp extends BaseAdapter {
	private Context mContext;
	/**
	 * This is the caller's list, held by reference. A position is a list index, and getItemId
	 * returns it unchanged.
	 */
	private ArrayList<InvestrecordEntity> investrecords;
	private LayoutInflater inflater;

	public InvestrecordAdp(Context mContext,ArrayList<InvestrecordEntity> investrecords) {
		this.mContext = mContext;
		this.investrecords = investrecords;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return investrecords.size();
	}

	@Override
	public Object getItem(int position) {

		return investrecords.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestrecordHolder holder = null;
		// The row is inflated and all eight views are looked up only for a new row. A reused row
		// takes its holder from the tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_user_investrecord, null);
			holder = new InvestrecordHolder();
			holder.texProjectName = (TextView) convertView
					.findViewById(R.id.texProjectName);
			holder.texProjecttime = (TextView) convertView
					.findViewById(R.id.texProjecttime);
			//投资总额
			holder.textInvestMoney=(TextView)convertView
					.findViewById(R.id.textInvestMoney);
			//已付利息
			holder. textInterestPaid=(TextView)convertView
					.findViewById(R.id.textInterestPaid);
			//待收利息
			 holder.textInterestUnpaid=(TextView)convertView
					.findViewById(R.id.textInterestUnpaid);
			 holder.textInvestMoney_yvshu=(TextView)convertView
						.findViewById(R.id.textInvestMoney_yvshu);
			 holder.textInterestPaid_yvshu=(TextView)convertView
						.findViewById(R.id.textInterestPaid_yvshu);
			 holder.textInterestUnpaid_yvshu=(TextView)convertView
						.findViewById(R.id.textInterestUnpaid_yvshu);
			
			convertView.setTag(holder);
		} else {
			holder = (InvestrecordHolder) convertView.getTag();
		}

		InvestrecordEntity fundrecordBean = investrecords.get(position);
		//状态
		String project_status = fundrecordBean.getStatus();
		// One formatter serves all three amounts. Formatting a BigDecimal keeps the exact decimal
		// text, so " 1234.567 " is trimmed and rounded to "1234.57".
		DecimalFormat df = new DecimalFormat("#0.00");
		//投资总额
		String investMoney ="";
		// An empty or null amount shows as "0.00". Anything else must be numeric text for
		// BigDecimal and is rounded to two decimals.
		if(!TextUtils.isEmpty(fundrecordBean.getInvest_money())){
			investMoney = df.format(new BigDecimal(fundrecordBean.getInvest_money().trim()));
		}else{
			investMoney ="0.00";
		}
		//已付利息
		String	interestPaid = "" ;
		if(!TextUtils.isEmpty(fundrecordBean.getInterest_paid())){
			interestPaid = df.format(new BigDecimal(fundrecordBean.getInterest_paid().trim()));
		}else{
			interestPaid ="0.00";
		}

		//待收利息
		String interestUnpaid = "" ;
		if(!TextUtils.isEmpty(fundrecordBean.getInterest_unpaid())){
			interestUnpaid =df.format(new BigDecimal(fundrecordBean.getInterest_unpaid().trim()));
		}else{
			interestUnpaid ="0.00";
		}
		
		holder.texProjectName.setText(fundrecordBean.getProject_name());
		
		//格式化时间
		try {
			// An empty start time is replaced by "2015" before parsing. A null start time makes
			// equals throw a NullPointerException, which this catch does not handle.
			String st = fundrecordBean.getStart_count_time();
			if(st.equals("")){
				st ="2015";
			}
			// A start time in full yyyy-MM-dd HH:mm:ss form is shown as its yyyy-MM-dd part. One
			// that fails to parse goes to the catch, which shows the stored start time unchanged.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = sdf1.parse(st);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			String format = sdf2.format(date);
			holder.texProjecttime.setText(format);
		} catch (ParseException e) {
			e.printStackTrace();
			holder.texProjecttime.setText(fundrecordBean.getStart_count_time());
		}
		
		//转换为三位分隔符的格式
		String investMoney2=MoneyFormatter.getMoneyString(investMoney);
		String interestPaid2=MoneyFormatter.getMoneyString(interestPaid);
		String interestUnpaid2=MoneyFormatter.getMoneyString(interestUnpaid);
		
		// split takes a regex, so the dot is escaped. Each formatted value must contain a "." or
		// reading index 1 throws ArrayIndexOutOfBoundsException.
		String[] split = investMoney2.split("\\.");
		String[] split2 = interestPaid2.split("\\.");
		String[] split3 = interestUnpaid2.split("\\.");
		
		
		
		// The integer part goes to the main view, and the fraction, with its dot put back, goes to
		// the matching _yvshu view. For example, "1234.50" shows as "1234" and ".50".
		holder. textInvestMoney.setText(split[0]);
		holder.textInvestMoney_yvshu.setText("."+split[1]);
		
		holder.textInterestPaid.setText(split2[0]);
		holder.textInterestPaid_yvshu.setText("."+split2[1]);
		
		holder.textInterestUnpaid.setText(split3[0]);
		holder.textInterestUnpaid_yvshu.setText("."+split3[1]);
		
		
		return convertView;
	}

	/**
	 * Holds eight text views: the project name, the start date, and an integer-part view plus a
	 * fraction view for each of the three amounts.
	 */
	static class InvestrecordHolder {
		TextView  texProjectName , texProjecttime ,textInvestMoney,
		          textInterestPaid ,textInterestUnpaid,
		          textInvestMoney_yvshu,textInterestPaid_yvshu,textInterestUnpaid_yvshu;
	}

}
