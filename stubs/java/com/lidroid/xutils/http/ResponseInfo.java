/*
 * Stands in for ResponseInfo of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. Carries the response body.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
