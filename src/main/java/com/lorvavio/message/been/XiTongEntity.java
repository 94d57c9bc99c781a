package com.lorvavio.message.been;

/**
 * 系统消息
 */
public class XiTongEntity {
	private String id;//消息id
	private String title;//标题
	private String message;//内容(html)
	private String timestamp;//时间

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
