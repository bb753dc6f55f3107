/*
 * Holds shared constants: SDK init, login and error result codes, the parameter names for channel
 * configuration, the properties file names and the platform identifiers. BLEND_VERSION is sent to
 * the server as the string "12" under blendVersion.
 */
package com.dordavex.rh.config;

/**
 * 常用的配置信息
 * 
 */
public class AppConfig {
	/**
	 * sdk初始化失败情况
	 */
	public static final int INIT_FAIL = 1011;
	
	/**
	 * 渠道的边框版本
	 */
	public static final int BLEND_VERSION = 12;
	/**
	 * APPID渠道初始化的时候需要传递APPID参数的name
	 */
	public static final String APPID = "appid";
	
	/**
	 * 渠道参数
	 */
	public static final String APPKEY = "appkey";
	
	/**
	 * 渠道新配置项的rhappid
	 */
	public static final String RHAPPID = "rhappid";
	
	/**
	 * sdk初始化成功情况
	 */
	
	public static final int INIT_SUCCESS =1012;
	
	/**
	 * sdk登陆失败情况
	 */
	
	public static final String SDK_LOGIN_FAIL_0 ="1021-0";
	
	
	/**
	 * Pairs with SDK_LOGIN_FAIL_0: both share the 1021 prefix and differ only in the suffix after
	 * the dash.
	 */
	public static final String SDK_LOGIN_FAIL_1 ="1021-1";

	/**
	 * sdk返回错误未知
	 */
	public static final int RESPONT_EXCEPTION = 9001;
	/**
	 * 配置文件名称
	 */
	public static final String JW_PROPERTIES = "jinwan.properties";
	public static final String DORDAVEX_PROPERTIES = "dordavex.properties";
	
	/**
	 * 配置文件中是否要初始化
	 */
	public static final	String DORDAVEX_IFOPENSELF = "1";
	
	public final static String PLATFORM_JW = "rh_jw";
	
	public final static String PLATFORM_DORDAVEX = "rh_dordavex";
	
}
