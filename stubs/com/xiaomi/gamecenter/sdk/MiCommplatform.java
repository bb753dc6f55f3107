/*
 * Stand-in for the Xiaomi game SDK's entry point, which no registry here serves. It signs in, bills
 * and exits nothing: each call answers its listener at once with the code set on it beforehand.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	/** Sign-in failed: the answer when no sign-in result was set. */
	public static final int LOGIN_FAILED = -102;
	/** Payment cancelled: billing's answer unless a test sets another code. */
	public static final int PAY_CANCELLED = -1;
	/** Exit confirmed: the answer when no exit code was set. */
	public static final int EXIT_CONFIRMED = 10001;

	private static final MiCommplatform INSTANCE = new MiCommplatform();

	private int loginCode = LOGIN_FAILED;
	private MiAccountInfo account;
	private int payCode = PAY_CANCELLED;
	private MiBuyInfo lastBuyInfo;
	private int exitCode = EXIT_CONFIRMED;

	public static MiCommplatform getInstance() {
		return INSTANCE;
	}

	/** Sets what the next sign-ins answer. */
	public void setLoginResult(int code, MiAccountInfo account) {
		this.loginCode = code;
		this.account = account;
	}

	/** Sets what the next payments answer. */
	public void setPayCode(int code) {
		this.payCode = code;
	}

	/** Sets what the next exits answer. */
	public void setExitCode(int code) {
		this.exitCode = code;
	}

	/** The order given to the last miUniPay call. */
	public MiBuyInfo getLastBuyInfo() {
		return lastBuyInfo;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(exitCode);
	}
}
