package com.dordavex7.common;

/**
 * Given by the game to login and pay; the result is either a String or an RHUserInfo.
 */
public interface ApiListenerInfo {
	/**
	 * Login passes an RHUserInfo or "fail"; some login codes pass nothing.
	 */
	void onSuccess(Object result);
}
