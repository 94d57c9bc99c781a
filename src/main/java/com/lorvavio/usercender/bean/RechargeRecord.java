package com.lorvavio.usercender.bean;

/**
 * 充值/提现记录实体类
 */
public class RechargeRecord {
	/** 状态 */
	String status;
	/** 金额 */
	String money;
	/** 日期 */
	String settle_date;

	public String getStatus() {
		return status;
	}

	public String getMoney() {
		return money;
	}

	public String getSettle_date() {
		return settle_date;
	}
}
