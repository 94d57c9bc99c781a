/*
 * Holds one investment project's listing data as plain text fields, with a getter and setter for
 * each field and a toString that prints them all. Nothing is computed or validated. Each setter
 * stores its argument as given, and each getter returns whatever was last stored, or null if
 * nothing was. Because the class is Serializable, a filled instance can be written to an object
 * stream as a whole.
 */
package com.lorvavio.project.bean;

import java.io.Serializable;

/**
 * Every field is a String, so amounts, rates, times and flags arrive as text. Any arithmetic or
 * comparison is left to the caller after parsing, and a field that is never set stays null.
 */
public class NewProject_ShowEntity implements Serializable{
	/**
	 * Progress is kept as text, and its range or format is not checked here.
	 */
	private String progress;//项目进度
	private String guarantee_name;//担保机构名称
	private String type;//项目标签
	private String repayment_time;//还款时间
	private String info;//项目介绍
	/**
	 * The amount is text, so parse it before summing or comparing: in string order "900" sorts
	 * after "1000", because '9' comes after '1'.
	 */
	private String borrow_money;//项目金额
	private String gr_name;//工商查询名称
	private String id;//项目id
	private String money_usage;//借款用途
	private String gr_comment;//工商查询说明
	/**
	 * Paired with status below. status holds the English code and status_name the Chinese text,
	 * and each is set on its own, so a caller that changes one must change the other to keep them
	 * matching.
	 */
	private String status_name;//项目状态文字
	/**
	 * Same pairing as status: repayment_type_name further down must be set separately to match
	 * this code.
	 */
	private String repayment_type;//还款方式英文
	private String name;//借款标题
	/**
	 * The rate is stored exactly as the setter received it, and no conversion or scaling happens
	 * in this class.
	 */
	private String interest_rate;//年利率
	private String iqb_comment;//资信证明
	private String invest_unit;//项目起投金额
	private String status;//项目状态英文
	private String repayment_type_name;//中文还款方式
	private String gr_url;//工商查询查询地址
	/**
	 * The mob_cert_ fields that follow, together with mob_cert_credit_report declared further
	 * down, form one group of document entries. Each is an independent String with its own getter
	 * and setter.
	 */
	private String mob_cert_bank_water;//银行流水
	private String mob_cert_idcard;//身份证
	private String mob_cert_sales_contract;//销售合同解释
	private String mob_cert_collateral_owner;//抵押物所有权证明
	private String mob_cert_lease_contract;//融资租赁合同
	private String mob_cert_unguarantee_contract;//无担保人联合借款协议
	private String mob_cert_veri_report;//带校验的详细信息链接
	private String mob_cert_guarantee_letter;//共同担保借款协议
	private String mob_cert_basic_certi;//基本资质证明
	private String mob_cert_financial_report;//财务报表
	/**
	 * The remaining time is stored once as text and never recomputed here, so it only changes when
	 * the caller sets it again.
	 */
	private String start_left;//距离开始投资的时间
	/**
	 * Paired with category_name below, one English and one Chinese; like the other pairs, nothing
	 * keeps them in step.
	 */
	private String category;//债券种类英文
	private String duration;//项目期限
	private String reward_rate;//奖励利率
	private String security_type;//担保方式英文
	private String repayment_day;//还款日
	private String risk_control;//风控措施
	private String category_name;//债券种类中文
	/**
	 * This flag is a String rather than a boolean, so callers test it by comparing text, and null
	 * means it was never set.
	 */
	private String for_new_user;//是否为新手标
	private String borrower_info;//借款人信息
	/**
	 * Display text for type; it is set independently of type, so both must be updated together.
	 */
	private String type_name;//项目标签名称
	private String start_time;//项目投资开始时间
	private String invest_add_unit;//投资递增单位
	private String instalments_id;//期数标id
	/**
	 * Its accessors are getTotalinvest and setTotalinvest, with no underscore inside the name,
	 * unlike the other fields.
	 */
	private String totalinvest;//投资金额
	
	/**
	 * Getters and setters hold no logic. Setters accept null and store it as is, and getters
	 * return the stored reference unchanged.
	 */
	public String getTotalinvest() {
		return totalinvest;
	}
	public void setTotalinvest(String totalinvest) {
		this.totalinvest = totalinvest;
	}
	public String getInstalments_id() {
		return instalments_id;
	}
	public void setInstalments_id(String instalments_id) {
		this.instalments_id = instalments_id;
	}
	public String getSecurity_type() {
		return security_type;
	}
	public void setSecurity_type(String security_type) {
		this.security_type = security_type;
	}
	public String getRepayment_day() {
		return repayment_day;
	}
	public void setRepayment_day(String repayment_day) {
		this.repayment_day = repayment_day;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getGuarantee_name() {
		return guarantee_name;
	}
	public void setGuarantee_name(String guarantee_name) {
		this.guarantee_name = guarantee_name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRepayment_time() {
		return repayment_time;
	}
	public void setRepayment_time(String repayment_time) {
		this.repayment_time = repayment_time;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getBorrow_money() {
		return borrow_money;
	}
	public void setBorrow_money(String borrow_money) {
		this.borrow_money = borrow_money;
	}
	public String getGr_name() {
		return gr_name;
	}
	public void setGr_name(String gr_name) {
		this.gr_name = gr_name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMoney_usage() {
		return money_usage;
	}
	public void setMoney_usage(String money_usage) {
		this.money_usage = money_usage;
	}
	public String getGr_comment() {
		return gr_comment;
	}
	public void setGr_comment(String gr_comment) {
		this.gr_comment = gr_comment;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public String getRepayment_type() {
		return repayment_type;
	}
	public void setRepayment_type(String repayment_type) {
		this.repayment_type = repayment_type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInterest_rate() {
		return interest_rate;
	}
	public void setInterest_rate(String interest_rate) {
		this.interest_rate = interest_rate;
	}
	public String getIqb_comment() {
		return iqb_comment;
	}
	public void setIqb_comment(String iqb_comment) {
		this.iqb_comment = iqb_comment;
	}
	public String getInvest_unit() {
		return invest_unit;
	}
	public void setInvest_unit(String invest_unit) {
		this.invest_unit = invest_unit;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRepayment_type_name() {
		return repayment_type_name;
	}
	public void setRepayment_type_name(String repayment_type_name) {
		this.repayment_type_name = repayment_type_name;
	}
	public String getGr_url() {
		return gr_url;
	}
	public void setGr_url(String gr_url) {
		this.gr_url = gr_url;
	}
	public String getMob_cert_bank_water() {
		return mob_cert_bank_water;
	}
	public void setMob_cert_bank_water(String mob_cert_bank_water) {
		this.mob_cert_bank_water = mob_cert_bank_water;
	}
	public String getMob_cert_idcard() {
		return mob_cert_idcard;
	}
	public void setMob_cert_idcard(String mob_cert_idcard) {
		this.mob_cert_idcard = mob_cert_idcard;
	}
	public String getMob_cert_sales_contract() {
		return mob_cert_sales_contract;
	}
	public void setMob_cert_sales_contract(String mob_cert_sales_contract) {
		this.mob_cert_sales_contract = mob_cert_sales_contract;
	}
	public String getMob_cert_collateral_owner() {
		return mob_cert_collateral_owner;
	}
	public void setMob_cert_collateral_owner(String mob_cert_collateral_owner) {
		this.mob_cert_collateral_owner = mob_cert_collateral_owner;
	}
	public String getMob_cert_lease_contract() {
		return mob_cert_lease_contract;
	}
	public void setMob_cert_lease_contract(String mob_cert_lease_contract) {
		this.mob_cert_lease_contract = mob_cert_lease_contract;
	}
	public String getMob_cert_unguarantee_contract() {
		return mob_cert_unguarantee_contract;
	}
	public void setMob_cert_unguarantee_contract(
			String mob_cert_unguarantee_contract) {
		this.mob_cert_unguarantee_contract = mob_cert_unguarantee_contract;
	}
	public String getMob_cert_veri_report() {
		return mob_cert_veri_report;
	}
	public void setMob_cert_veri_report(String mob_cert_veri_report) {
		this.mob_cert_veri_report = mob_cert_veri_report;
	}
	public String getMob_cert_guarantee_letter() {
		return mob_cert_guarantee_letter;
	}
	public void setMob_cert_guarantee_letter(String mob_cert_guarantee_letter) {
		this.mob_cert_guarantee_letter = mob_cert_guarantee_letter;
	}
	public String getMob_cert_basic_certi() {
		return mob_cert_basic_certi;
	}
	public void setMob_cert_basic_certi(String mob_cert_basic_certi) {
		this.mob_cert_basic_certi = mob_cert_basic_certi;
	}
	public String getMob_cert_financial_report() {
		return mob_cert_financial_report;
	}
	public void setMob_cert_financial_report(String mob_cert_financial_report) {
		this.mob_cert_financial_report = mob_cert_financial_report;
	}
	/**
	 * These accessors use mob_cert_credit_report, which is declared after them. Java allows a
	 * method to use a field declared later in the class, so this order has no effect.
	 */
	public String getMob_cert_credit_report() {
		return mob_cert_credit_report;
	}
	public void setMob_cert_credit_report(String mob_cert_credit_report) {
		this.mob_cert_credit_report = mob_cert_credit_report;
	}
	/**
	 * Declared here rather than in the field list at the top, but it belongs with the mob_cert_
	 * group. toString prints it between mob_cert_financial_report and start_left.
	 */
	private String mob_cert_credit_report;

	public String getStart_left() {
		return start_left;
	}
	public void setStart_left(String start_left) {
		this.start_left = start_left;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getReward_rate() {
		return reward_rate;
	}
	public void setReward_rate(String reward_rate) {
		this.reward_rate = reward_rate;
	}
	public String getRisk_control() {
		return risk_control;
	}
	public void setRisk_control(String risk_control) {
		this.risk_control = risk_control;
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
	public String getBorrower_info() {
		return borrower_info;
	}
	public void setBorrower_info(String borrower_info) {
		this.borrower_info = borrower_info;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getInvest_add_unit() {
		return invest_add_unit;
	}
	public void setInvest_add_unit(String invest_add_unit) {
		this.invest_add_unit = invest_add_unit;
	}
	/**
	 * Builds one line listing every field as name=value, with unset fields printed as null. The
	 * leading label reads Project_ShowEntity, not the class name, so logs must be searched for
	 * that label. A new field has to be added to this string by hand to appear in the output.
	 */
	@Override
	public String toString() {
		return "Project_ShowEntity [progress=" + progress + ", guarantee_name="
				+ guarantee_name + ", type=" + type + ", repayment_time="
				+ repayment_time + ", info=" + info + ", borrow_money="
				+ borrow_money + ", gr_name=" + gr_name + ", id=" + id
				+ ", money_usage=" + money_usage + ", gr_comment=" + gr_comment
				+ ", status_name=" + status_name + ", repayment_type="
				+ repayment_type + ", name=" + name + ", interest_rate="
				+ interest_rate + ", iqb_comment=" + iqb_comment 
				+ ", invest_unit=" + invest_unit + ", status=" + status
				+ ", repayment_type_name=" + repayment_type_name + ", gr_url="
				+ gr_url + ", mob_cert_bank_water=" + mob_cert_bank_water
				+ ", mob_cert_idcard=" + mob_cert_idcard
				+ ", mob_cert_sales_contract=" + mob_cert_sales_contract
				+ ", mob_cert_collateral_owner=" + mob_cert_collateral_owner
				+ ", mob_cert_lease_contract=" + mob_cert_lease_contract
				+ ", mob_cert_unguarantee_contract="
				+ mob_cert_unguarantee_contract + ", mob_cert_veri_report="
				+ mob_cert_veri_report + ", mob_cert_guarantee_letter="
				+ mob_cert_guarantee_letter + ", mob_cert_basic_certi="
				+ mob_cert_basic_certi + ", mob_cert_financial_report="
				+ mob_cert_financial_report + ", mob_cert_credit_report="
				+ mob_cert_credit_report + ", start_left=" + start_left
				+ ", category=" + category + ", duration=" + duration
				+ ", reward_rate=" + reward_rate + ", security_type="
				+ security_type + ", repayment_day=" + repayment_day
				+ ", risk_control=" + risk_control + ", category_name="
				+ category_name + ", for_new_user=" + for_new_user
				+ ", borrower_info=" + borrower_info + ", type_name="
				+ type_name + ", start_time=" + start_time
				+ ", invest_add_unit=" + invest_add_unit + ", instalments_id="
				+ instalments_id + ", totalinvest=" + totalinvest + "]";
	}
	
	

}
