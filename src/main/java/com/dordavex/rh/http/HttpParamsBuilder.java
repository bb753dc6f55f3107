/*
 * Builds the parameter maps for common, pay, login and notice requests. The first three start from
 * buildPackageParams, so each carries the package version name and code, then add the package
 * name, BLEND_VERSION as text, the RHUtils version, the app id, the agent and device identifiers
 * read from the DeviceInfo singleton. Values are mostly strings, often made by prefixing "" so
 * that a null becomes the text "null". The notice map alone skips the package fields, and each
 * call returns a new map.
 */
package com.dordavex.rh.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.utils.DeviceInfo;
import com.dordavex.rh.utils.RHUtils;

import java.util.HashMap;

/**
 * http请求参数构造器
 * 
 */
public class HttpParamsBuilder {
	/**
	 * Reads this package's versionName and versionCode; if the package manager cannot find the
	 * package, it falls back to "1.0" and "1", so both keys are always present.
	 */
	private static HashMap<String, Object> buildPackageParams(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String versionName = packageInfo.versionName;
			int versionCode = packageInfo.versionCode;
			params.put("pkgVerName", versionName);
			// versionCode is stored as text, so 37 becomes "37".
			params.put("pkgVerCode", versionCode+"");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			params.put("pkgVerName", "1.0");
			params.put("pkgVerCode", "1");
		}
		
		return params;
	}

	/**
	 * 构造公共参数
	 * 
	 * @param context
	 * @param appId
	 * @param agent
	 */
	public static HashMap<String, Object> buildCommonParams(Context context, int appId, String agent) {
		String version = RHUtils.getVersion(context);

		HashMap<String, Object> params = buildPackageParams(context);
		
		params.put("pkgName", context.getPackageName());
		params.put("blendVersion", AppConfig.BLEND_VERSION +"");
		params.put("version", version);
		params.put("appId", "" + appId);
		// Unlike the pay and login builders, this one takes the agent from the caller rather than
		// from RHUtils.getAgent.
		params.put("agent", agent);

		params.put("udid", "" + DeviceInfo.getInstance(context).getUdid());
		params.put("imeiId", "" + DeviceInfo.getInstance(context).getImei());
		params.put("systemId", "" + DeviceInfo.getInstance(context).getSystemId());
		params.put("serialId", "" + DeviceInfo.getInstance(context).getSerialId());
		
		// mac gets no "" prefix, so whatever getMac returns, null included, is stored as is.
		params.put("mac", DeviceInfo.getInstance(context).getMac());
		params.put("systemInfo", "" + DeviceInfo.getInstance(context).getSystemInfo());
		params.put("systemId", "" + DeviceInfo.getInstance(context).getSystemId());
		params.put("serialId", "" + DeviceInfo.getInstance(context).getSerialId());
		return params;
	}

	/**
	 * 构造支付参数
	 * 
	 * @param context
	 * @param appId
	 * @param uid
	 * @param serverId
	 * @param orderid
	 * @param extraInfo
	 * @param amount
	 * @param goodName
	 */
	public static HashMap<String, Object> buildPayParams(Context context, int appId, String uid, String serverId, String orderid, String extraInfo, String amount,
			String goodName) {
		HashMap<String, Object> params = buildPackageParams(context);

		String agent = RHUtils.getAgent(context);
		String version = RHUtils.getVersion(context);

		params.put("pkgName", context.getPackageName());
		params.put("blendVersion", AppConfig.BLEND_VERSION+"");
		params.put("version", version);
		params.put("agent", agent);
		params.put("appId", "" + appId);
		params.put("uid", uid);
		params.put("udid", "" + DeviceInfo.getInstance(context).getUdid());

		params.put("imeiId", "" + DeviceInfo.getInstance(context).getImei());
		params.put("serverId", serverId);
		params.put("orderid", orderid);
		params.put("extraInfo", extraInfo);
		params.put("amount", amount);
		// ysdk is the only value in this map stored as an Integer rather than a String, and
		// is49Login is always "0".
		params.put("ysdk", 1);
		params.put("goods_name", goodName);
		params.put("is49Login", "0");
		return params;
	}

	/**
	 * 构造登陆参数
	 * 
	 * @param context
	 * @param appId
	 * @param uid
	 * @param serviceId
	 * @param username
	 * @param token
	 * @param money
	 * @param lasttime
	 * @param icon
	 * @param nick
	 * @param userType
	 * @param loginSign
	 * @param loginTimeStamp
	 */
	public static HashMap<String, Object> buildLoginParams(Context context, int appId, String uid, String serviceId, String username, String token, String money, String lasttime,
			String icon, String nick, int userType, String loginSign, String loginTimeStamp ,String verifySign) {
		HashMap<String, Object> params = buildPackageParams(context);

		String agent = RHUtils.getAgent(context);
		String version = RHUtils.getVersion(context);
		params.put("pkgName", context.getPackageName());
		params.put("blendVersion", AppConfig.BLEND_VERSION +"");
		params.put("version", version);
		params.put("agent", agent);
		params.put("appId", "" + appId);
		params.put("uid", uid);
		params.put("serviceId", serviceId);

		params.put("username", username);
		params.put("token", token);
		params.put("money", money);
		params.put("lasttime", lasttime);
		params.put("icon", icon);
		params.put("nick", nick);
		// validate is always "1", and userType is turned into text, so 2 becomes "2".
		params.put("validate", "1");
		params.put("udid", "" + DeviceInfo.getInstance(context).getUdid());
		params.put("imeiId", "" + DeviceInfo.getInstance(context).getImei());

		params.put("userType", userType+"");
		params.put("loginSign", loginSign);
		params.put("loginTimeStamp", loginTimeStamp);
		params.put("verifySign", verifySign);
		return params;
	}

	/**
	 * 构造公告参数
	 * 
	 * @param context
	 * @param appId
	 * @param agent
	 * @param uid
	 */
	public static HashMap<String, Object> buildNoticeParams(Context context, String appId, String agent, String uid) {
		String version = RHUtils.getVersion(context);
		// Starts from an empty map, so notice requests carry no package version, udid or imei
		// fields, and the app id key here is spelled appID.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("agent", "" + agent);
		params.put("appID", "" + appId);
		params.put("device", "1");
		params.put("uid", "" + uid);
		params.put("version", version);
		
		// alertType "before" is added only when uid is null or empty, and any non-empty uid leaves
		// the key out.
		if (TextUtils.isEmpty(uid)) {
			params.put("alertType", "before");
		}
		return params;
	}
	
	
}
