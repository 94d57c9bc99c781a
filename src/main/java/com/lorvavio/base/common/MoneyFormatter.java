package com.lorvavio.base.common;

/**
 * 金额转换为三位分隔符的格式，小数部分不变："1234567.50" -> "1,234,567.50"
 */
public class MoneyFormatter {

    public static String getMoneyString(String money) {
        int dot = money.indexOf('.');
        String integer = dot < 0 ? money : money.substring(0, dot);
        String decimals = dot < 0 ? "" : money.substring(dot);
        return integer.replaceAll("(\\d)(?=(\\d{3})+$)", "$1,") + decimals;
    }
}
