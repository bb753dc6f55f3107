/*
 * Bridges the host framework's IAdapter calls to the game-center SDK's MiCommplatform. login and
 * pay post their SDK calls onto the activity's UI thread and turn the SDK callbacks into
 * ApiListenerInfo results, while exit hands the decision to the SDK's exit flow. Role data reaches
 * pay only as an argument, whereas setGameRoleInfo keeps it in a field that getGameRoleInfo
 * returns. init reports success at once without touching the SDK, and the lifecycle hooks only
 * log.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.ExitListener;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.UserApiListenerInfo;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter {
	/**
	 * Last role passed to setGameRoleInfo; it stays null until then, and pay uses its own info
	 * argument instead of this field.
	 */
	GameRoleInfo info = null;
	UserApiListenerInfo rhLogoutLisenter = null;
	@Override
	public boolean loginResult(int code, String message, JSONObject data) {
		return false;
	}

	@Override
	public void init(final Activity activity, String appId, JSONObject appData,
			HashMap<String, Object> params, final InitListener listener) {
		Log.i("blend", "jw init");
		// Reports success immediately and ignores appId, appData and params, so initialisation
		// cannot fail here.
		listener.Success("success");
	}

	@Override
	public void login(final Activity activity, final ApiListenerInfo listener) {
		Log.i("blend", "login");
		
		// miLogin is started on the UI thread, so login may be called from any thread; the result
		// arrives later in finishLoginProcess.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						switch (code) {
						// Codes -18006 and -12 end the flow without any listener call, so a caller
						// gets no result for them.
						case -18006:
						case -12:
							break;
						// -102 reaches onSuccess as the plain string "fail", not as an RHUserInfo,
						// so the listener has to tell the two apart by the argument's type.
						case -102:
							Log.i("blend", "fail2:error="+code+"msg"+accountInfo);
							if(listener != null){
								listener.onSuccess("fail");
							}
							break;
						case 0://登陆成功
							String miuid = accountInfo.getUid();
							String name = accountInfo.getNikename();
							String misession = accountInfo.getSessionId();
							// Maps the SDK account onto RHUserInfo: the session id becomes the
							// token, the uid becomes the user id and the nickname becomes the user
							// name.
							RHUserInfo loginMessage = new RHUserInfo();
							loginMessage.setMessage("登录成功");
							loginMessage.setResult(true);
							loginMessage.setToken(misession);
							loginMessage.setUid(miuid+"");
							loginMessage.setUserName(name);
							Log.i("blend", "onLoginSuccess rhLoginListener " + listener);
							if(listener != null){
	                            listener.onSuccess(loginMessage);
								}
							break;
						// Any other code is only logged, and the listener gets no callback.
						default:
							Log.i("blend", "fail2:error="+code+"msg"+accountInfo);
							break;
						}
					}
				});
			}
		});


	}

	@Override
	public void setLogoutLisenter(UserApiListenerInfo lisenter) {
		Log.i("blend", "setLogoutLisenter");
		rhLogoutLisenter = lisenter;
		
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {
		return info;
	}

	@Override
	public boolean exit(final Activity activity, final ExitListener exitListener) {
		Log.i("blend", "exit");
		// miAppExit runs the SDK's exit flow asynchronously, and this method returns true straight
		// away, before the user answers.
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
			@Override
			public void onExit(int code) {
				Log.e("errorCode===",code+"");
				// Only code 10001 ends the app: the activity finishes and System.exit(0) stops the
				// process, while any other code leaves the game running and exitListener is not
				// called.
				if(code == 10001) {
					activity.finish();
					System.exit(0);
				}
			}
		});
		
		return true;
	}


	@Override
	public void setGameRoleInfo(final Activity context, GameRoleInfo info) {
		Log.i("blend", "setGameRoleInfo");
		this.info = info;
		
	}

	@Override
	public void switchUser(Activity context, String message) {

	}

	@Override
	public void onApplicationInit(Context context) {
		Log.i("blend", "onApplicationInit");
	}

	@Override
	public void applicationDestroy(Context context) {
		Log.i("blend", "applicationDestroy");
	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		Log.i("blend", "startWelcomanie");
		
		// Always returns true without showing anything.
		return true;
	}

	@Override
	public void pay(final Activity activity, JSONObject config, final SjyxPaymentInfo payInfo, 
			final GameRoleInfo info,final ApiListenerInfo listener) {
		Log.i("blend", "pay");
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final MiBuyInfo miBuyInfo = new MiBuyInfo();
				//订单号
				miBuyInfo.setCpOrderId(payInfo.getBillNo());
				// The bill number serves as the order id and, behind a fixed prefix, as the CP
				// user info, so bill "A1" gives "cpUserInfoA1".
				miBuyInfo.setCpUserInfo("cpUserInfo"+payInfo.getBillNo());
				// The amount must be an integer string: "600" becomes 600, while "6.00" or null
				// throws NumberFormatException inside this UI-thread runnable.
				int payprice = Integer.parseInt(payInfo.getAmount());
				miBuyInfo.setAmount(payprice);
				
				// Role details travel as the extra-info bundle, so info must be non-null or this
				// block throws before miUniPay is reached.
				Bundle mBundle = new Bundle();
				mBundle.putString("balance", info.getBalance());
				mBundle.putString("vip", info.getVip());
				mBundle.putString("lv", info.getRoleLevel());
				mBundle.putString("partyName",info.getPartyName());
				mBundle.putString("roleName", info.getRoleName());
				mBundle.putString("roleId", info.getRoleId());
				mBundle.putString("serverName", info.getZoneName());
				miBuyInfo.setExtraInfo(mBundle);
				Log.i("kk", "充值开始");
				MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
				new OnPayProcessListener() {

				@Override
				public void finishPayProcess(int code) {
				Log.i("kk", "充值 finishPayProcess code is "+code);
				switch (code) {
				
				// Every result code falls to default and is reported as onSuccess("close"), and
				// the code itself appears only in the log.
				default:
					listener.onSuccess("close");
					
				break;
				 }
				 }
				});

			}
		});
		
	}


	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> params) {
		// Returns the same map object unchanged, and the login and pay variants below do the same.
		return params;
	}

	@Override
	public HashMap<String, Object> getLoginMap(HashMap<String, Object> params) {
		return params;
	}

	@Override
	public HashMap<String, Object> getPayMap(HashMap<String, Object> params) {
		return params;
	}

	@Override
	public void onCreate(Activity activity) {
		// This hook and the following lifecycle hooks only write a log line.
		Log.i("blend", "onApplicationCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("blend", "onDestroy");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i("blend", "onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity,int requestCode,int resultCode,Intent data) {
		Log.i("blend", "onActivityResult");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("blend", "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("blend", "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("blend", "onResume");
	}

	@Override
	public void onStart(Activity activity) {
		Log.i("blend", "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("blend", "onStop");
	}

}
