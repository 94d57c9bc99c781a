package com.torsarex.aiqianbang;

/**
 * 系统常量数据
 */
public final class AppConfig {
	// 调试开关
	public static final boolean DEBUG = false;
}
