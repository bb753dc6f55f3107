/*
 * Declares the contract between a game and one channel's login and payment service. init takes the
 * app id, the app data and params, and an InitListener. login and pay report through an
 * ApiListenerInfo. setGameRoleInfo stores the role that getGameRoleInfo hands back. The on*
 * methods mirror the host Activity's lifecycle callbacks. onApplicationInit and applicationDestroy
 * take an application-level Context.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.ExitListener;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.UserApiListenerInfo;
import com.dordavex7.pay.SjyxPaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * What the game calls on a channel: init, login, pay, exit, the role info and the lifecycle hooks.
 */
public interface IAdapter {
	boolean loginResult(int code, String message, JSONObject data);

	void init(Activity activity, String appId, JSONObject appData, HashMap<String, Object> params, InitListener listener);

	/**
	 * The listener may get an RHUserInfo or a plain String, so callers check the type before
	 * casting.
	 */
	void login(Activity activity, ApiListenerInfo listener);

	void setLogoutLisenter(UserApiListenerInfo lisenter);

	GameRoleInfo getGameRoleInfo();

	boolean exit(Activity activity, ExitListener exitListener);

	void setGameRoleInfo(Activity context, GameRoleInfo info);

	void switchUser(Activity context, String message);

	void onApplicationInit(Context context);

	void applicationDestroy(Context context);

	boolean startWelcomanie(Activity activity);

	/**
	 * The role is passed with each order as well as being kept through setGameRoleInfo.
	 */
	void pay(Activity activity, JSONObject config, SjyxPaymentInfo payInfo, GameRoleInfo info, ApiListenerInfo listener);

	/**
	 * IAdapterImplTest expects each of these three hooks to return the very map it was given.
	 */
	HashMap<String, Object> getInitMap(HashMap<String, Object> params);

	HashMap<String, Object> getLoginMap(HashMap<String, Object> params);

	HashMap<String, Object> getPayMap(HashMap<String, Object> params);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);
}
