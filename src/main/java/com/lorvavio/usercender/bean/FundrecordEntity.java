/*
 * A plain holder for one account flow entry. Every field is a String with a getter and a setter
 * and no checks. FundrecordHuifuAdp reads BILL_AMS for the sign, BILL_AMT and CURR_BAL as amounts,
 * DESLINE1 as the description and HS_INPD as a compact date. toString prints all eight fields
 * under the label "FundrecordHuiShangBean".
 */
package com.lorvavio.usercender.bean;

/**
 * 汇付明细实体类
 */
public class FundrecordEntity {
	/** 变动方向 */
	String  BILL_AMS;
	/** 变动金额 */
	String  BILL_AMT;
	/** 可用余额    */
	String CURR_BAL;
	/** 变动说明 */
	String DESLINE1;
	/** 发生日期 */
	String HS_INPD;
	/**发生时间  */
	String HS_INPT;
	/**  账务日期*/
	String HS_RELD;
	/** 明细流水号 */
	String HS_TRNN;
	
	@Override
	public String toString() {
		// The printed label is "FundrecordHuiShangBean", not the class name, so log searches must
		// use that label.
		return "FundrecordHuiShangBean [BILL_AMS=" + BILL_AMS + ", BILL_AMT="
				+ BILL_AMT + ", CURR_BAL=" + CURR_BAL + ", DESLINE1="
				+ DESLINE1 + ", HS_INPD=" + HS_INPD + ", HS_INPT=" + HS_INPT
				+ ", HS_RELD=" + HS_RELD + ", HS_TRNN=" + HS_TRNN + "]";
	}


	/**
	 * FundrecordHuifuAdp compares this value with "+" and "-". Any other value leaves the row's
	 * amount view unset.
	 */
	public String getBILL_AMS() {
		return BILL_AMS;
	}
	public void setBILL_AMS(String bILL_AMS) {
		BILL_AMS = bILL_AMS;
	}
	/**
	 * The adapter parses this and CURR_BAL with Double.parseDouble, so both must be plain numeric
	 * text.
	 */
	public String getBILL_AMT() {
		return BILL_AMT;
	}
	public void setBILL_AMT(String bILL_AMT) {
		BILL_AMT = bILL_AMT;
	}
	public String getCURR_BAL() {
		return CURR_BAL;
	}
	public void setCURR_BAL(String cURR_BAL) {
		CURR_BAL = cURR_BAL;
	}
	public String getDESLINE1() {
		return DESLINE1;
	}
	public void setDESLINE1(String dESLINE1) {
		DESLINE1 = dESLINE1;
	}
	/**
	 * FundrecordHuifuAdp inserts dashes at index 4 and then at index 7, so this must be a non-null
	 * string of at least six characters.
	 */
	public String getHS_INPD() {
		return HS_INPD;
	}
	public void setHS_INPD(String hS_INPD) {
		HS_INPD = hS_INPD;
	}
	public String getHS_INPT() {
		return HS_INPT;
	}
	public void setHS_INPT(String hS_INPT) {
		HS_INPT = hS_INPT;
	}
	public String getHS_RELD() {
		return HS_RELD;
	}
	public void setHS_RELD(String hS_RELD) {
		HS_RELD = hS_RELD;
	}
	public String getHS_TRNN() {
		return HS_TRNN;
	}
	public void setHS_TRNN(String hS_TRNN) {
		HS_TRNN = hS_TRNN;
	}

	
	
	
}
