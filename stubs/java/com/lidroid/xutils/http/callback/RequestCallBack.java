/*
 * Stands in for RequestCallBack of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. HttpUtils.send calls its
 * methods on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
