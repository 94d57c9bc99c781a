package com.lorvavio.usercender.bean;

/**
 * 收益记录实体类
 */
public class IncomeRecordBean {
	/** 类型 0本金收入 1利息收入 */
	String type;
	/** 金额 */
	String money;
	/** 说明 */
	String info;

	public String getType() {
		return type;
	}

	public String getMoney() {
		return money;
	}

	public String getInfo() {
		return info;
	}
}
