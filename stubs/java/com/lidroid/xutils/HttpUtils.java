/*
 * Stands in for HttpUtils of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. send() does the request with
 * HttpURLConnection on a background thread and calls the callback on the main looper: onStart at
 * once, then onSuccess with the UTF-8 body, or onFailure for a status of 300 and up or an I/O error
 * that outlasts the retries. It keeps no cache: every send reaches the server.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int retryCount = 3;

    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    public void configRequestRetryCount(int count) {
        retryCount = count;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(final HttpMethod method, final String url, final RequestCallBack<T> callBack) {
        callBack.onStart();
        final int retries = retryCount;
        new Thread() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<T> info = new ResponseInfo<T>((T) load(method, url, retries));
                    mainHandler.post(() -> callBack.onSuccess(info));
                } catch (final HttpException e) {
                    mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
                }
            }
        }.start();
    }

    private static String load(HttpMethod method, String url, int retries) throws HttpException {
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method.name());
                int code = conn.getResponseCode();
                if (code >= 300) {
                    throw new HttpException(code + " " + conn.getResponseMessage(), null);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                return body.toString("UTF-8");
            } catch (IOException e) {
                if (attempt >= retries) {
                    throw new HttpException(e.getMessage(), e);
                }
            }
        }
    }
}
