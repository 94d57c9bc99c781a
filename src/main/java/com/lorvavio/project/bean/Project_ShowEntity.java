/*
 * Holds one project record as plain String fields with no type conversion, and implements
 * Serializable so it can be passed through Java serialization. The three constructors with
 * arguments fill different sets of fields: a 22-argument summary form, the same form plus
 * is_recommended, and a 46-argument form that sets every field, including the guarantee,
 * certificate and repayment details. The no-argument form leaves all fields null so they can be
 * filled through setters. Each getter returns its field and each setter replaces it directly, with
 * no checks. toString writes out the fields for logging.
 */
package com.lorvavio.project.bean;

import java.io.Serializable;

public class Project_ShowEntity implements Serializable{

	/**
	 * This first group, through is_recommended, is what the summary constructors fill; amounts and
	 * rates stay as text, so any arithmetic needs parsing first.
	 */
	private String progress;
	private String type;
	private String borrow_money;

	private String id;
	private String status_name;
	private String name;
	private String interest_rate;
	private String status;
	private String category;
	private String duration;
	private String reward_rate;
	private String category_name;
	private String for_new_user;
	private String type_name;
	private String start_time;
	private String invest_add_unit;
	private String gr_name;
	private String instalments_id;
	private String invest_unit;
	private String repayment_time;
	private String start_left;
	private String totalinvest;
	/**
	 * Set by the 23- and 46-argument constructors; the 22-argument constructor leaves it null.
	 */
	private String is_recommended;
	/**
	 * Returns the stored text unchanged; it is null when the object came from the 22-argument or
	 * no-argument constructor and no setter has run since.
	 */
	public String getIs_recommended() {
		return is_recommended;
	}
	public void setIs_recommended(String is_recommended) {
		this.is_recommended = is_recommended;
	}
	/**
	 * Set by each of the three argument constructors, so it is null only after the no-argument
	 * constructor or when a null argument was passed.
	 */
	public String getTotalinvest() {
		return totalinvest;
	}
	public void setTotalinvest(String totalinvest) {
		this.totalinvest = totalinvest;
	}
	/**
	 * Set by both the summary and detail constructors; stored and returned as given, without
	 * trimming or checks.
	 */
	public String getInstalments_id() {
		return instalments_id;
	}
	public void setInstalments_id(String instalments_id) {
		this.instalments_id = instalments_id;
	}
	/**
	 * Summary constructor. Its parameters come in a different order from the field declarations
	 * (id first, progress thirteenth), and since all 22 are Strings a swapped pair still compiles,
	 * so callers must match positions exactly. Fields declared further down, such as
	 * guarantee_name and the mob_cert group, stay null.
	 */
	public Project_ShowEntity(String id, String status, String borrow_money, String category_name,
			String for_new_user, String name, String reward_rate, String start_time, String status_name,
			String type, String type_name, String interest_rate, String progress, String duration, String category
			, String gr_name, String instalments_id, String invest_add_unit, String invest_unit
			, String repayment_time, String start_left, String totalinvest) {
		super();
		this.progress = progress;
		this.type = type;
		this.borrow_money = borrow_money;
		this.id = id;
		this.status_name = status_name;
		this.name = name;
		this.interest_rate = interest_rate;
		this.status = status;
		this.category = category;
		this.duration = duration;
		this.reward_rate = reward_rate;
		this.category_name = category_name;
		this.for_new_user = for_new_user;
		this.type_name = type_name;
		this.start_time = start_time;
		this.gr_name = gr_name;
		this.instalments_id = instalments_id;
		this.invest_add_unit = invest_add_unit;
		this.invest_unit = invest_unit;
		this.repayment_time = repayment_time;
		this.start_left = start_left;
		this.totalinvest = totalinvest;
	}

	/**
	 * Same as the 22-argument constructor plus a trailing is_recommended; its assignments repeat
	 * the ones above, so a field added to one constructor must be added to the other by hand.
	 */
	public Project_ShowEntity(String id, String status, String borrow_money, String category_name,
			String for_new_user, String name, String reward_rate, String start_time, String status_name,
			String type, String type_name, String interest_rate, String progress, String duration, String category
			, String gr_name, String instalments_id, String invest_add_unit, String invest_unit
			, String repayment_time, String start_left, String totalinvest, String is_recommended) {
		super();
		this.progress = progress;
		this.type = type;
		this.borrow_money = borrow_money;
		this.id = id;
		this.status_name = status_name;
		this.name = name;
		this.interest_rate = interest_rate;
		this.status = status;
		this.category = category;
		this.duration = duration;
		this.reward_rate = reward_rate;
		this.category_name = category_name;
		this.for_new_user = for_new_user;
		this.type_name = type_name;
		this.start_time = start_time;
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
	 * Leaves every field null; callers fill it in through the setters.
	 */
	public Project_ShowEntity() {
		super();
	}

	/**
	 * Detail-only fields: only the 46-argument constructor or their own setters set them, so they
	 * are null on objects built by the other constructors.
	 */
	private String guarantee_name;
	private String info;
	private String money_usage;
	private String gr_comment;
	private String repayment_type;
	private String iqb_comment;
	private String repayment_type_name;

	private String gr_url;

	/**
	 * Eleven mob_cert_ values handled like the other detail-only fields; each has its own getter
	 * and setter and appears in toString.
	 */
	private String mob_cert_bank_water;
	private String mob_cert_idcard;
	private String mob_cert_sales_contract;
	private String mob_cert_collateral_owner;
	private String mob_cert_lease_contract;
	private String mob_cert_unguarantee_contract;
	private String mob_cert_veri_report;
	private String mob_cert_guarantee_letter;
	private String mob_cert_basic_certi;
	private String mob_cert_financial_report;
	private String mob_cert_credit_report;

	/**
	 * Four more detail-only fields, set the same way as the groups above.
	 */
	private String security_type;
	private String repayment_day;
	private String risk_control;
	private String borrower_info;

	/**
	 * Detail constructor: assigns all 46 fields from its arguments. Its order starts with progress
	 * and guarantee_name and matches neither the field declarations nor the summary constructors,
	 * so each argument must be matched by position against this list.
	 */
	public Project_ShowEntity(String progress, String guarantee_name, String type, String repayment_time, String info,
			String borrow_money, String gr_name, String id, String money_usage, String gr_comment,
			String status_name, String repayment_type, String name, String interest_rate, String iqb_comment,
			String invest_unit, String status, String repayment_type_name, String gr_url,
			String mob_cert_bank_water, String mob_cert_idcard, String mob_cert_sales_contract,
			String mob_cert_collateral_owner, String mob_cert_lease_contract,
			String mob_cert_unguarantee_contract, String mob_cert_veri_report,
			String mob_cert_guarantee_letter, String mob_cert_basic_certi, String mob_cert_financial_report,
			String mob_cert_credit_report, String start_left, String category, String duration,
			String reward_rate, String security_type, String repayment_day, String risk_control,
			String category_name, String for_new_user, String borrower_info, String type_name,
			String start_time, String invest_add_unit, String instalments_id, String totalinvest, String is_recommended) {
		super();
		this.progress = progress;
		this.guarantee_name = guarantee_name;
		this.type = type;
		this.repayment_time = repayment_time;
		this.info = info;
		this.borrow_money = borrow_money;
		this.gr_name = gr_name;
		this.id = id;
		this.money_usage = money_usage;
		this.gr_comment = gr_comment;
		this.status_name = status_name;
		this.repayment_type = repayment_type;
		this.name = name;
		this.interest_rate = interest_rate;
		this.iqb_comment = iqb_comment;
		this.invest_unit = invest_unit;
		this.status = status;
		this.repayment_type_name = repayment_type_name;
		this.gr_url = gr_url;
		this.mob_cert_bank_water = mob_cert_bank_water;
		this.mob_cert_idcard = mob_cert_idcard;
		this.mob_cert_sales_contract = mob_cert_sales_contract;
		this.mob_cert_collateral_owner = mob_cert_collateral_owner;
		this.mob_cert_lease_contract = mob_cert_lease_contract;
		this.mob_cert_unguarantee_contract = mob_cert_unguarantee_contract;
		this.mob_cert_veri_report = mob_cert_veri_report;
		this.mob_cert_guarantee_letter = mob_cert_guarantee_letter;
		this.mob_cert_basic_certi = mob_cert_basic_certi;
		this.mob_cert_financial_report = mob_cert_financial_report;
		this.mob_cert_credit_report = mob_cert_credit_report;
		this.start_left = start_left;
		this.category = category;
		this.duration = duration;
		this.reward_rate = reward_rate;
		this.security_type = security_type;
		this.repayment_day = repayment_day;
		this.risk_control = risk_control;
		this.category_name = category_name;
		this.for_new_user = for_new_user;
		this.borrower_info = borrower_info;
		this.type_name = type_name;
		this.start_time = start_time;
		this.invest_add_unit = invest_add_unit;
		this.instalments_id = instalments_id;
		this.totalinvest = totalinvest;
		this.is_recommended = is_recommended;
	}

	/**
	 * Detail-only; returns null unless the 46-argument constructor or setSecurity_type supplied a
	 * value.
	 */
	public String getSecurity_type() {
		return security_type;
	}

	public void setSecurity_type(String security_type) {
		this.security_type = security_type;
	}

	/**
	 * Returned as stored text; any parsing is left to the caller.
	 */
	public String getRepayment_day() {
		return repayment_day;
	}

	public void setRepayment_day(String repayment_day) {
		this.repayment_day = repayment_day;
	}

	/**
	 * Holds whatever the last constructor or setter passed in; no range is enforced, so any text
	 * is kept as it is.
	 */
	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * Detail-only, like security_type: null on objects from the summary constructors.
	 */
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

	/**
	 * Set by each of the three argument constructors.
	 */
	public String getRepayment_time() {
		return repayment_time;
	}

	public void setRepayment_time(String repayment_time) {
		this.repayment_time = repayment_time;
	}

	/**
	 * Detail-only text; null after the summary or no-argument constructors unless setInfo is
	 * called.
	 */
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Kept as a String; callers parse it before arithmetic, and an empty or null value reaches
	 * them unchanged.
	 */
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

	/**
	 * Each argument constructor sets id, but nothing here rejects null or duplicates; with no
	 * equals or hashCode override, two objects with the same id are still different keys in
	 * collections.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Detail-only; null unless set by the 46-argument constructor or setMoney_usage.
	 */
	public String getMoney_usage() {
		return money_usage;
	}

	public void setMoney_usage(String money_usage) {
		this.money_usage = money_usage;
	}

	/**
	 * Detail-only, set the same way as money_usage.
	 */
	public String getGr_comment() {
		return gr_comment;
	}

	public void setGr_comment(String gr_comment) {
		this.gr_comment = gr_comment;
	}

	/**
	 * status and status_name are stored separately; changing one through its setter leaves the
	 * other as it was.
	 */
	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	/**
	 * repayment_type and repayment_type_name are separate fields, and setting one does not update
	 * the other.
	 */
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

	/**
	 * Kept as text; it must be parsed before any arithmetic.
	 */
	public String getInterest_rate() {
		return interest_rate;
	}

	public void setInterest_rate(String interest_rate) {
		this.interest_rate = interest_rate;
	}

	/**
	 * Detail-only; null on objects from the summary constructors.
	 */
	public String getIqb_comment() {
		return iqb_comment;
	}

	public void setIqb_comment(String iqb_comment) {
		this.iqb_comment = iqb_comment;
	}

	/**
	 * Separate from invest_add_unit; both come from the argument constructors and are not checked
	 * against each other.
	 */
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

	/**
	 * Detail-only; returned as given, with no URL format check.
	 */
	public String getGr_url() {
		return gr_url;
	}

	public void setGr_url(String gr_url) {
		this.gr_url = gr_url;
	}

	/**
	 * First of the eleven mob_cert_ getter and setter pairs; each one only reads or replaces its
	 * own field.
	 */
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

	public void setMob_cert_unguarantee_contract(String mob_cert_unguarantee_contract) {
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
	 * Last of the mob_cert_ pairs; like the others it is null unless the detail constructor or its
	 * setter supplied it.
	 */
	public String getMob_cert_credit_report() {
		return mob_cert_credit_report;
	}

	public void setMob_cert_credit_report(String mob_cert_credit_report) {
		this.mob_cert_credit_report = mob_cert_credit_report;
	}

	/**
	 * Set by all three argument constructors and returned unchanged.
	 */
	public String getStart_left() {
		return start_left;
	}

	public void setStart_left(String start_left) {
		this.start_left = start_left;
	}

	/**
	 * category and category_name are stored separately; neither setter updates the other.
	 */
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

	/**
	 * Detail-only; null unless given by the 46-argument constructor or this setter.
	 */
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

	/**
	 * Returned as given, with no conversion to another type.
	 */
	public String getFor_new_user() {
		return for_new_user;
	}

	public void setFor_new_user(String for_new_user) {
		this.for_new_user = for_new_user;
	}

	/**
	 * Detail-only, like risk_control.
	 */
	public String getBorrower_info() {
		return borrower_info;
	}

	public void setBorrower_info(String borrower_info) {
		this.borrower_info = borrower_info;
	}

	/**
	 * type and type_name follow the same pattern as category and category_name, with no link kept
	 * between them.
	 */
	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	/**
	 * Returned as the stored String, with no parsing.
	 */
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

	@Override
	public String toString() {
		// Joins name=value pairs in the detail constructor's parameter order; string concatenation
		// turns a null field into the text null rather than throwing.
		return "Project_ShowEntity [progress=" + progress + ", guarantee_name=" + guarantee_name + ", type=" + type
				+ ", repayment_time=" + repayment_time + ", info=" + info + ", borrow_money=" + borrow_money
				+ ", gr_name=" + gr_name + ", id=" + id + ", money_usage=" + money_usage + ", gr_comment="
				+ gr_comment + ", status_name=" + status_name + ", repayment_type=" + repayment_type + ", name="
				+ name + ", interest_rate=" + interest_rate + ", iqb_comment=" + iqb_comment + ", invest_unit="
				+ invest_unit + ", status=" + status + ", repayment_type_name=" + repayment_type_name + ", gr_url="
				+ gr_url + ", mob_cert_bank_water=" + mob_cert_bank_water + ", mob_cert_idcard=" + mob_cert_idcard
				+ ", mob_cert_sales_contract=" + mob_cert_sales_contract + ", mob_cert_collateral_owner="
				+ mob_cert_collateral_owner + ", mob_cert_lease_contract=" + mob_cert_lease_contract
				+ ", mob_cert_unguarantee_contract=" + mob_cert_unguarantee_contract + ", mob_cert_veri_report="
				+ mob_cert_veri_report + ", mob_cert_guarantee_letter=" + mob_cert_guarantee_letter
				+ ", mob_cert_basic_certi=" + mob_cert_basic_certi + ", mob_cert_financial_report="
				+ mob_cert_financial_report + ", mob_cert_credit_report=" + mob_cert_credit_report + ", start_left="
				+ start_left + ", category=" + category + ", duration=" + duration + ", reward_rate=" + reward_rate
				+ ", security_type=" + security_type + ", repayment_day=" + repayment_day + ", risk_control="
				+ risk_control + ", category_name=" + category_name + ", for_new_user=" + for_new_user
				+ ", borrower_info=" + borrower_info + ", type_name=" + type_name + ", start_time=" + start_time
			+", invest_add_unit=" + invest_add_unit + ", instalments_id=" + instalments_id + ", totalinvest=" + totalinvest +"]";
	
	}

	
}
