/*
 * A plain holder for a code, a message and a data string, all null until set. The Marker passed to
 * the constructor is stored and not read here.
 */
package com.valbedor.authplugin.other;

public class ParsedInfo {
    private String code;
    private String message;
    private String data;
    final Marker token;

public ParsedInfo(Marker token) {
    this.token = token;
}

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
