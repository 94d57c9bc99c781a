package com.lorvavio.usercender.bean;

/**
 * 汇付资金流水实体类
 */
public class FundrecordItem {
	/** 类型 0收入 1支出 */
	String type;
	/** 变动金额 */
	String money;
	/** 余额 */
	String balance;
	/** 说明 */
	String info;
	/** 时间 yyyy-MM-dd HH:mm:ss */
	String timestamp;

	public String getType() {
		return type;
	}

	public String getMoney() {
		return money;
	}

	public String getBalance() {
		return balance;
	}

	public String getInfo() {
		return info;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
