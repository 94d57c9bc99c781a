/*
 * Holds a result code and message for CardBinQueryTask.showResult. A null or empty code sends the
 * result to the AuthConfig error or "9903" path instead of the "0000" handling; the Marker is only
 * stored.
 */
package com.valbedor.authplugin.other;

public class ValidationResult {
    private String code;
    private String message;
    final Marker placeholder;

public ValidationResult(Marker placeholder) {
    this.placeholder = placeholder;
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
