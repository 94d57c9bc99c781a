package com.lorvavio.usercender.bean;

/**
 * 回款计划实体类（按月）
 */
public class IncomePlanEntity {
	/** 年 */
	String year;
	/** 月 */
	String month;
	/** 本金 */
	String money;
	/** 利息 */
	String interest;

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getMoney() {
		return money;
	}

	public String getInterest() {
		return interest;
	}
}
