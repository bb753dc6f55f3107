/*
 * Stand-in for the Xiaomi game SDK's billing listener, which no registry here serves.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
