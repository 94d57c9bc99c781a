package com.lorvavio.message.been;

/**
 * 公告
 */
public class GongGaoEntity {
	private String title;//标题
	private String abstracts;//摘要
	private String timestamp;//时间
	private String url;//详情地址

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
