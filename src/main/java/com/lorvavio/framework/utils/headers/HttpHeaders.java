package com.lorvavio.framework.utils.headers;

/**
 * Header names are lowercase; HTTP header names match case-insensitively, so compare them that
 * way.
 */
public class HttpHeaders {

    /**
     * Cache-Control 指定请求和响应遵循的缓存机制:  in 请求消息 或 响应消息
     * <p>
     * eg:Cache-Control: no-cache 指定缓存机制
     */
    public static final String CACHE_CONTROL = "cache-control";

    /**
     * Expires 响应过期的日期和时间
     */
    public static final String EXPIRES = "expires";
}
