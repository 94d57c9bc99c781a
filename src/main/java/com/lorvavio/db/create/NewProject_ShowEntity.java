/*
 * Holds the display data for one loan listing as a plain serializable bean. Values come in through
 * one of two constructors and are then read or replaced through matching getters and setters, with
 * no checks and no derived values. Amounts, times, flags and status codes are kept as strings
 * exactly as supplied. Rates and progress are doubles, and term and category are ints.
 */
package com.lorvavio.db.create;

import java.io.Serializable;

/**
 * 标的显示数据的实体类
 *
 */
public class NewProject_ShowEntity implements Serializable{
	private String id;// 标的ID
	/**
	 * Stored as text, so callers must compare against string codes such as "1" with equals, not
	 * against ints.
	 */
	private String states;// 标的状态[0正在投标中,1还款中,2流标,3已还款,4满标待审,5新手标]
	private String borrow_money;// 标的总额
	private String category_name;// 标的分类名称
	private String for_new_user;// 新手标判断
	private String name;// 标的名称
	private double reward_rate;// 加息券年化收益
	private String start_time;// 投标起始时间
	private String status_name;// 投标结果
	private String type;// 标的类型
	private String type_name;//标的类型名称（判断标,新手标）
	private double interest_rate;// 年化收益
	private double progress;// 借贷进度
	private int duration;// 借贷期限
	private int category;// 标的分类标识
	private String gr_name;//渠道
	private String instalments_id;//分期ID（有分期的，需去详情中看）
	private String invest_add_unit;//投资加额度
	private String invest_unit;//投资额度
	private String repayment_time;//还款时间
	private String start_left;//起投金额
	private String totalinvest;//总投金额
	private String is_recommended;//是否允许通过推荐码进行投资
	/**
	 * Builds a debug string from 16 of the 23 fields. gr_name, instalments_id, invest_add_unit,
	 * invest_unit, repayment_time, start_left and is_recommended are left out, and totalinvest is
	 * printed between interest_rate and progress. Null strings print as "null", and doubles use
	 * Java's default conversion, so a progress of 0.5 appears as "progress=0.5".
	 */
	@Override
	public String toString() {
		return "NewProject_ShowEntity [id=" + id + ", states=" + states
				+ ", borrow_money=" + borrow_money + ", category_name="
				+ category_name + ", for_new_user=" + for_new_user + ", name="
				+ name + ", reward_rate=" + reward_rate + ", start_time="
				+ start_time + ", status_name=" + status_name + ", type="
				+ type + ", type_name=" + type_name + ", interest_rate="
				+ interest_rate + ", totalinvest=" + totalinvest
				+ ", progress=" + progress + ", duration=" + duration
				+ ", category=" + category + "]";
	}
	
	/**
	 * Copies every argument straight into the field of the same name. Nulls are stored as given,
	 * and nothing is parsed, so borrow_money or totalinvest may hold any text.
	 */
	public NewProject_ShowEntity(String id, String states, String borrow_money,
			String category_name, String for_new_user, String name,
			double reward_rate, String start_time, String status_name,
			String type, String type_name, double interest_rate,
			double progress, int duration, int category, String gr_name,
			String instalments_id, String invest_add_unit,
			String invest_unit, String repayment_time, String start_left,
			String totalinvest, String is_recommended) {
		super();
		this.id = id;
		this.states = states;
		this.borrow_money = borrow_money;
		this.category_name = category_name;
		this.for_new_user = for_new_user;
		this.name = name;
		this.reward_rate = reward_rate;
		this.start_time = start_time;
		this.status_name = status_name;
		this.type = type;
		this.type_name = type_name;
		this.interest_rate = interest_rate;
		this.progress = progress;
		this.duration = duration;
		this.category = category;
		this.gr_name = gr_name;
		this.instalments_id = instalments_id;
		this.invest_add_unit = invest_add_unit;
		this.invest_unit = invest_unit;
		this.repayment_time = repayment_time;
		this.start_left = start_left;
		this.totalinvest = totalinvest;
		this.is_recommended = is_recommended;
	}
	
	/**
	 * Matches the full constructor except for the last argument, so is_recommended stays null
	 * until setIs_recommended is called. Arguments are positional and many neighbours are Strings.
	 * Swapping two of them, for example invest_unit and invest_add_unit, still compiles and stores
	 * each value in the other's field.
	 */
	public NewProject_ShowEntity(String id, String states, String borrow_money,
			String category_name, String for_new_user, String name,
			double reward_rate, String start_time, String status_name,
			String type, String type_name, double interest_rate,
			double progress, int duration, int category, String gr_name,
			String instalments_id, String invest_add_unit,
			String invest_unit, String repayment_time, String start_left,
			String totalinvest) {
		super();
		this.id = id;
		this.states = states;
		this.borrow_money = borrow_money;
		this.category_name = category_name;
		this.for_new_user = for_new_user;
		this.name = name;
		this.reward_rate = reward_rate;
		this.start_time = start_time;
		this.status_name = status_name;
		this.type = type;
		this.type_name = type_name;
		this.interest_rate = interest_rate;
		this.progress = progress;
		this.duration = duration;
		this.category = category;
		this.gr_name = gr_name;
		this.instalments_id = instalments_id;
		this.invest_add_unit = invest_add_unit;
		this.invest_unit = invest_unit;
		this.repayment_time = repayment_time;
		this.start_left = start_left;
		this.totalinvest = totalinvest;
	}

	/**
	 * Returns a String flag, not a boolean, so callers must test its text and also handle null for
	 * objects built by the shorter constructor.
	 */
	public String getIs_recommended() {
		return is_recommended;
	}

	public void setIs_recommended(String is_recommended) {
		this.is_recommended = is_recommended;
	}
	
	/**
	 * Like borrow_money, this is text, and any sum or comparison needs the caller to parse it
	 * first.
	 */
	public String getTotalinvest() {
		return totalinvest;
	}

	public void setTotalinvest(String totalinvest) {
		this.totalinvest = totalinvest;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStates() {
		return states;
	}
	public void setStates(String states) {
		this.states = states;
	}
	public String getBorrow_money() {
		return borrow_money;
	}
	public void setBorrow_money(String borrow_money) {
		this.borrow_money = borrow_money;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getFor_new_user() {
		return for_new_user;
	}
	public void setFor_new_user(String for_new_user) {
		this.for_new_user = for_new_user;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * type_name and type are set independently, and nothing keeps the name consistent with the
	 * code.
	 */
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public double getInterest_rate() {
		return interest_rate;
	}
	public void setInterest_rate(double interest_rate) {
		this.interest_rate = interest_rate;
	}
	/**
	 * No range is enforced, so values below zero or above any full-progress mark are stored as
	 * given.
	 */
	public double getProgress() {
		return progress;
	}
	public void setProgress(double progress) {
		this.progress = progress;
	}
	/**
	 * Kept separate from interest_rate. Neither setter reads or changes the other rate.
	 */
	public double getReward_rate() {
		return reward_rate;
	}
	public void setReward_rate(double reward_rate) {
		this.reward_rate = reward_rate;
	}
	public int getDuration() {
		return duration;
	}
	/**
	 * Accepts any int, including zero or negative terms.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getCategory() {
		return category;
	}
	/**
	 * Like type and type_name, category and category_name are never checked against each other.
	 */
	public void setCategory(int category) {
		this.category = category;
	}
	public String getGr_name() {
		return gr_name;
	}
	public void setGr_name(String gr_name) {
		this.gr_name = gr_name;
	}

	public String getInstalments_id() {
		return instalments_id;
	}

	public void setInstalments_id(String instalments_id) {
		this.instalments_id = instalments_id;
	}

	public String getInvest_add_unit() {
		return invest_add_unit;
	}

	public void setInvest_add_unit(String invest_add_unit) {
		this.invest_add_unit = invest_add_unit;
	}

	public String getInvest_unit() {
		return invest_unit;
	}

	public void setInvest_unit(String invest_unit) {
		this.invest_unit = invest_unit;
	}

	public String getRepayment_time() {
		return repayment_time;
	}

	public void setRepayment_time(String repayment_time) {
		this.repayment_time = repayment_time;
	}

	/**
	 * The minimum investment is kept as text, like invest_unit and invest_add_unit, so any
	 * arithmetic on these amounts needs parsing by the caller.
	 */
	public String getStart_left() {
		return start_left;
	}

	public void setStart_left(String start_left) {
		this.start_left = start_left;
	}
}
