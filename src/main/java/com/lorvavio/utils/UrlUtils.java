package com.lorvavio.utils;

import com.lorvavio.bean.ApiConstants;

public class UrlUtils {
	/**
	 * Starts the query with "?", or joins it with "&" when url already has one. Values are appended
	 * without URL encoding.
	 */
	public static String buildUrl(String url){
		url = new StringBuffer().append(url)
		.append(url.contains("?") ? "&" : "?").append("device_id=").append(ApiConstants.device_id)
		.append("&system_type=android")
		.append("&system_version=").append(ApiConstants.system_version)
		.append("&app_version=").append(ApiConstants.new_version)
		.append("&app_id=").append(ApiConstants.app_id)
		.append("&user_id=").append(ApiConstants.user_id)
		.append("&channel_id=").append(ApiConstants.channel_id)
		.append("&client_type=").append("2").toString();
		
		return url;
	}
}
