/*
 * Receives an engine's outcome: getResult gets the parsed Status and result list, and onError gets
 * a Volley failure.
 */
package com.lorvavio.logon.engineimp;

import com.android.volley.VolleyError;
import com.lorvavio.bean.Status;

import java.util.List;

/**
 * 请求结果回调
 * 
 * @param <T>
 *            结果列表的元素类型
 */
public interface ResultCallback<T> {
	void getResult(Status status, List<T> list);

	void onError(VolleyError error);
}
