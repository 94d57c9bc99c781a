package com.lorvavio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorvavio.view.activitys.TabsActivity;

/**
 * Started by the token refresh alarm (AlarmHelper.startRefrsh). Each start tells
 * TabsActivity.RefreshReceiver to refresh the token, then the service stops.
 */
public class RefreshService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sendBroadcast(new Intent(TabsActivity.REFRESH_RECEIVER));
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
