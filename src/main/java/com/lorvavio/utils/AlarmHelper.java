/*
 * Schedules and cancels a repeating alarm that starts a given service with a given action. The
 * stop method rebuilds the same intent, so the alarm manager can match it to the alarm the start
 * method set.
 */
package com.lorvavio.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 闹钟扫描，服用方法
 */
public class AlarmHelper {
	/**
	 * The first trigger fires immediately. ELAPSED_REALTIME counts time since boot and does not
	 * wake the device.
	 */
	public static void startRefrsh(Context mContext, int spacing,Class<?> ServiceClass,String Action){
    	//设置闹钟服务
    	AlarmManager alarmMgr= (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    	Intent intent=new Intent(mContext,ServiceClass); //闹钟触发时启动该服务
    	intent.setAction(Action);
    	// Request code 0, the service component and the action identify this PendingIntent.
    	// FLAG_CANCEL_CURRENT discards any earlier matching one before this one is created.
    	PendingIntent alarmIntent=PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    	//开启重复性闹钟，间隔时间为spacing秒
    	alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),spacing*1000, alarmIntent);
	}
	
	public static void stopRefresh(Context mContext,Class<?> ServiceClass,String Action){
		 //关闭定时
        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent=new Intent(mContext,ServiceClass);
        intent.setAction(Action);
        // The identity must match the start method's PendingIntent, or cancel finds nothing to
        // cancel.
        PendingIntent alarmIntent=PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);
	}
}
