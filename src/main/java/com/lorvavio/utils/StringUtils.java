/*
 * Compares two strings for exact, case-sensitive equality.
 */
package com.lorvavio.utils;

public class StringUtils {
	
	 public static boolean isEquals(String pwdStr, String pwdRepeatStr) {
	        boolean isTrue=false;
	        // A null first argument throws NullPointerException.
	        if(pwdStr.equals(pwdRepeatStr))
	        	isTrue=true;
		return isTrue;
	}

}
