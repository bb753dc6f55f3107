/*
 * Stand-in for the Xiaomi game SDK's exit listener, which no registry here serves.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
