/*
 * A plain holder for one investment record: eleven String fields, each with a getter and a setter
 * and no validation, plus a toString that prints all of them. The fields are package-private, so
 * other classes in the bean package can also set them directly. InvestrecordAdp reads the status,
 * project name, start_count_time and the three amounts. It treats the amounts as decimal text and
 * expects start_count_time in yyyy-MM-dd HH:mm:ss form.
 */
package com.lorvavio.usercender.bean;

/** 
 * 用户投资明细 
 * 投资记录实体类
 */
public class InvestrecordEntity {
/**投资记录id*/
 String id;
/**项目id*/
 String project_id;
/**状态*/
 String status;
/** 项目名称 */
 String project_name;
 /**项目状态*/
 String project_status;
 /**项目利率*/
 String interest_rate;
 /**投资金额*/
 String invest_money;
 /**起息日*/
 String start_count_time;
 /**项目到期日*/
 String end_count_time;
 /**已付利息*/
 String interest_paid;
/**未付利息*/
 String interest_unpaid;
 
 
    public String getId() {
	return id;
}


public void setId(String id) {
	this.id = id;
}


public String getProject_id() {
	return project_id;
}


public void setProject_id(String project_id) {
	this.project_id = project_id;
}


public String getStatus() {
	return status;
}


public void setStatus(String status) {
	this.status = status;
}


public String getProject_name() {
	return project_name;
}


public void setProject_name(String project_name) {
	this.project_name = project_name;
}


public String getProject_status() {
	return project_status;
}


public void setProject_status(String project_status) {
	this.project_status = project_status;
}


public String getInterest_rate() {
	return interest_rate;
}


public void setInterest_rate(String interest_rate) {
	this.interest_rate = interest_rate;
}


/**
 * The adapter treats an empty or null amount as "0.00"; otherwise it must be numeric text for
 * BigDecimal.
 */
public String getInvest_money() {
	return invest_money;
}


public void setInvest_money(String invest_money) {
	this.invest_money = invest_money;
}


/**
 * InvestrecordAdp calls equals on this value, so it must not be null. An empty value is replaced
 * by "2015" before parsing.
 */
public String getStart_count_time() {
	return start_count_time;
}


public void setStart_count_time(String start_count_time) {
	this.start_count_time = start_count_time;
}


public String getEnd_count_time() {
	return end_count_time;
}


public void setEnd_count_time(String end_count_time) {
	this.end_count_time = end_count_time;
}


/**
 * InvestrecordAdp applies the same rule as for invest_money: empty or null shows as "0.00", and
 * anything else is trimmed and parsed as a BigDecimal.
 */
public String getInterest_paid() {
	return interest_paid;
}


public void setInterest_paid(String interest_paid) {
	this.interest_paid = interest_paid;
}


/**
 * The same rule applies here as for interest_paid, and the result fills the unpaid-interest
 * integer and fraction views.
 */
public String getInterest_unpaid() {
	return interest_unpaid;
}


public void setInterest_unpaid(String interest_unpaid) {
	this.interest_unpaid = interest_unpaid;
}




	@Override
	public String toString() {
		// The printed label is "InvestrecordBean", not the class name, and the fields appear in
		// declaration order.
		return "InvestrecordBean [id=" + id + ", project_id=" + project_id
				+ ", status=" + status + ", project_name=" + project_name
				+ ", project_status=" + project_status + ", interest_rate="
				+ interest_rate + ", invest_money=" + invest_money
				+ ", start_count_time=" + start_count_time
				+ ", end_count_time=" + end_count_time + ", interest_paid="
				+ interest_paid + ", interest_unpaid=" + interest_unpaid + "]";
	}


	
	
	
}
