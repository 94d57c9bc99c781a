package com.lorvavio.web.ui;

import android.annotation.SuppressLint;
import android.os.Handler;

/**
 * Has no handleMessage, so it only runs the runnables TabsJsBridge posts.
 */
@SuppressLint("HandlerLeak")
class OpenUrlAct2Handler extends Handler {

	final OpenUrlAct2 activity;

	OpenUrlAct2Handler(OpenUrlAct2 openUrlAct2) {
		activity = openUrlAct2;
	}
}
