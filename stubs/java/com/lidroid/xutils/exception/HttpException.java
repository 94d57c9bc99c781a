/*
 * Stands in for HttpException of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. Handed to
 * RequestCallBack.onFailure when a request fails.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
