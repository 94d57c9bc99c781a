package com.lorvavio.bean;

/**
 * The "status" object of every server reply, read with Gson: error_code "0" means success.
 */
public class Status {

	private String error_code;
	private String error_message;

	public String getError_code() {
		return error_code;
	}

	public String getError_message() {
		return error_message;
	}
}
