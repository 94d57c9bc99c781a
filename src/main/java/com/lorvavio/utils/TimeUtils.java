/*
 * Returns wall-clock time as milliseconds since the Unix epoch.
 */
package com.lorvavio.utils;

public class TimeUtils {
	public static long getCurrentTime(){
		long time = System.currentTimeMillis();
		return time;
	}
}
