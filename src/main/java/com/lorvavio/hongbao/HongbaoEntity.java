package com.lorvavio.hongbao;

/**
 * 红包/加息券：接口 rewardlist_hb / rewardlist_jxj 返回的一项，字段均为字符串
 */
public class HongbaoEntity {
	private String type;
	private String dayleft;
	private String status;
	private String money;
	private String id;
	private String available_to;
	private String use_condition;
	private String percentage;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDayleft() {
		return dayleft;
	}
	public void setDayleft(String dayleft) {
		this.dayleft = dayleft;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAvailable_to() {
		return available_to;
	}
	public void setAvailable_to(String available_to) {
		this.available_to = available_to;
	}
	public String getUse_condition() {
		return use_condition;
	}
	public void setUse_condition(String use_condition) {
		this.use_condition = use_condition;
	}
	public String getPercentage() {
		return percentage;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
}
