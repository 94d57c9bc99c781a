/*
 * Stands in for HttpRequest of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. Only its method enum is used.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod { GET }
}
