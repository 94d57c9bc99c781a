package com.lorvavio.usercender.bean;

/**
 * 回款明细实体类
 */
public class FundRecordBean {
	/** 类型 0本金 1利息 2本息 */
	String type;
	/** 金额 */
	String money;
	/** 项目名称 */
	String project_name;
	/** 时间 yyyy-MM-dd HH:mm:ss */
	String timestamp;

	public String getType() {
		return type;
	}

	public String getMoney() {
		return money;
	}

	public String getProject_name() {
		return project_name;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
