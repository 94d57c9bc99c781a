/*
 * Stands in for HttpUtils of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. send() does the request with
 * HttpURLConnection on a background thread and calls the callback on the main looper: onStart at
 * once, then onSuccess with the UTF-8 body, or onFailure for a status of 300 and up or an I/O error
 * that outlasts the retries. A successful GET body is kept for the configured cache expiry and
 * served from there for the same URL, as the library does.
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
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
    private static final Map<String, String> sCache = new HashMap<String, String>();
    private static final Map<String, Long> sCacheExpiresAt = new HashMap<String, Long>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long currentRequestExpiry = 60 * 1000;
    private int retryCount = 3;

    public void configCurrentHttpCacheExpiry(long expiry) {
        currentRequestExpiry = expiry;
    }

    public void configRequestRetryCount(int count) {
        retryCount = count;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(final HttpMethod method, final String url, final RequestCallBack<T> callBack) {
        callBack.onStart();
        final long expiry = currentRequestExpiry;
        final int retries = retryCount;
        new Thread() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<T> info = new ResponseInfo<T>((T) load(method, url, expiry, retries));
                    mainHandler.post(() -> callBack.onSuccess(info));
                } catch (final HttpException e) {
                    mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
                }
            }
        }.start();
    }

    private static String load(HttpMethod method, String url, long expiry, int retries) throws HttpException {
        synchronized (sCache) {
            Long expiresAt = sCacheExpiresAt.get(url);
            if (method == HttpMethod.GET && expiresAt != null && expiresAt > System.currentTimeMillis()) {
                return sCache.get(url);
            }
        }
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
                String result = body.toString("UTF-8");
                if (method == HttpMethod.GET) {
                    synchronized (sCache) {
                        sCache.put(url, result);
                        sCacheExpiresAt.put(url, System.currentTimeMillis() + expiry);
                    }
                }
                return result;
            } catch (IOException e) {
                if (attempt >= retries) {
                    throw new HttpException(e.getMessage(), e);
                }
            }
        }
    }
}
