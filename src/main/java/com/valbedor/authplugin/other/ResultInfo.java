/*
 * Mutable code and message pair, tied at construction to a Marker owner that is fixed afterwards;
 * both strings stay null until set.
 */
package com.valbedor.authplugin.other;

public class ResultInfo {
    private String code;
    private String message;
    final Marker owner;

    public ResultInfo(Marker owner) {
        this.owner = owner;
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

}
