package com.lorvavio.usercender.bean;

/**
 * 奖励流水实体类
 */
public class RewardRecord {
	/** 状态 1为标记行 */
	String status;
	/** 金额 */
	String money;
	/** 余额 */
	String balance;
	/** 说明 */
	String info;
	/** 时间 yyyy-MM-dd HH:mm:ss */
	String timestamp;

	public String getStatus() {
		return status;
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
