/*
 * Holds one supported bank's name and its daily and single-transaction limits as strings. Gson
 * fills the fields directly from the JSON keys bank_name, day_limit and single_limit.
 */
package com.lorvavio.yinglian.ui;

public class SupBankBean {

	String bank_name;
	String day_limit;
	String single_limit;

	@Override
	public String toString() {
		return "YingLianSupBankBean [bank_name=" + bank_name + ", day_limit="
				+ day_limit + ", single_limit=" + single_limit + "]";
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getDay_limit() {
		return day_limit;
	}

	public void setDay_limit(String day_limit) {
		this.day_limit = day_limit;
	}

	public String getSingle_limit() {
		return single_limit;
	}

	public void setSingle_limit(String single_limit) {
		this.single_limit = single_limit;
	}
}
