package com.lorvavio.testdate.widget;

/**
 * 滚轮滚动监听：开始滚动、停止滚动时回调
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
