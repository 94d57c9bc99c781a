/*
 * Carries a project's detail values as thirteen public String fields, which callers can use
 * directly or through the matching getters and setters. An instance is built either empty and
 * filled field by field, or all at once through the thirteen-argument constructor. That
 * constructor's parameter order must be matched exactly, because every parameter has the same
 * type.
 */
package com.lorvavio.project.bean;

import java.io.Serializable;

public class Project_DetalEntity implements Serializable {
	/**
	 * The fields are public, so direct assignment skips the setters. Since the setters hold no
	 * logic, both routes leave the object in the same state.
	 */
	public String id ;
	public String borrow_name ;
	public String borrow_money;
	public String interest_rate ;
	public String reward_rate;
	public String borrow_duration ;
	public String repayment_day ;
	public String repayment_type;
	public String project_info;
	public String borrow_contorl ;
	public String company_info ;
	public String iqb_info ;
	/**
	 * Like the other amounts, this is text; parse it before doing arithmetic or numeric
	 * comparison.
	 */
	public String need_money ;
	
	
	
	/**
	 * Prints all thirteen fields in declaration order, with null fields shown as null.
	 */
	@Override
	public String toString() {
		return "Project_DetalEntity [id=" + id + ", borrow_name=" + borrow_name
				+ ", borrow_money=" + borrow_money + ", interest_rate="
				+ interest_rate + ", reward_rate=" + reward_rate
				+ ", borrow_duration=" + borrow_duration + ", repayment_day="
				+ repayment_day + ", repayment_type=" + repayment_type
				+ ", project_info=" + project_info + ", borrow_contorl="
				+ borrow_contorl + ", company_info=" + company_info
				+ ", iqb_info=" + iqb_info + ", need_money=" + need_money + "]";
	}
	/**
	 * All parameters are Strings, so swapping two of them, such as interest_rate and reward_rate,
	 * still compiles and stores each value in the other's field.
	 */
	public Project_DetalEntity(String id, String borrow_name,
			String borrow_money, String interest_rate, String reward_rate,
			String borrow_duration, String repayment_day,
			String repayment_type, String project_info, String borrow_contorl,
			String company_info, String iqb_info, String need_money) {
		super();
		this.id = id;
		this.borrow_name = borrow_name;
		this.borrow_money = borrow_money;
		this.interest_rate = interest_rate;
		this.reward_rate = reward_rate;
		this.borrow_duration = borrow_duration;
		this.repayment_day = repayment_day;
		this.repayment_type = repayment_type;
		this.project_info = project_info;
		this.borrow_contorl = borrow_contorl;
		this.company_info = company_info;
		this.iqb_info = iqb_info;
		this.need_money = need_money;
	}
	/**
	 * Leaves every field null; callers fill them afterwards through setters or direct assignment.
	 */
	public Project_DetalEntity() {
		super();
	}
	/**
	 * Each getter and setter reads or writes its public field with no check or conversion, and
	 * null is stored as given.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBorrow_name() {
		return borrow_name;
	}
	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}
	public String getBorrow_money() {
		return borrow_money;
	}
	public void setBorrow_money(String borrow_money) {
		this.borrow_money = borrow_money;
	}
	public String getInterest_rate() {
		return interest_rate;
	}
	public void setInterest_rate(String interest_rate) {
		this.interest_rate = interest_rate;
	}
	public String getReward_rate() {
		return reward_rate;
	}
	public void setReward_rate(String reward_rate) {
		this.reward_rate = reward_rate;
	}
	public String getBorrow_duration() {
		return borrow_duration;
	}
	public void setBorrow_duration(String borrow_duration) {
		this.borrow_duration = borrow_duration;
	}
	public String getRepayment_day() {
		return repayment_day;
	}
	public void setRepayment_day(String repayment_day) {
		this.repayment_day = repayment_day;
	}
	public String getRepayment_type() {
		return repayment_type;
	}
	public void setRepayment_type(String repayment_type) {
		this.repayment_type = repayment_type;
	}
	public String getProject_info() {
		return project_info;
	}
	public void setProject_info(String project_info) {
		this.project_info = project_info;
	}
	public String getBorrow_contorl() {
		return borrow_contorl;
	}
	public void setBorrow_contorl(String borrow_contorl) {
		this.borrow_contorl = borrow_contorl;
	}
	public String getCompany_info() {
		return company_info;
	}
	public void setCompany_info(String company_info) {
		this.company_info = company_info;
	}
	public String getIqb_info() {
		return iqb_info;
	}
	public void setIqb_info(String iqb_info) {
		this.iqb_info = iqb_info;
	}
	public String getNeed_money() {
		return need_money;
	}
	public void setNeed_money(String need_money) {
		this.need_money = need_money;
	}

}
