package com.dordavex.rh.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * The device fields sent with each request; one instance is shared by the whole app.
 */
@SuppressLint({ "NewApi", "HardwareIds", "MissingPermission" })
public class DeviceInfo {
	private static DeviceInfo instance;
	private final Context context;

	private DeviceInfo(Context context) {
		// Only the application context is kept, so the shared instance never holds on to an
		// activity that has closed.
		this.context = context.getApplicationContext();
	}

	// The first caller's context is the one kept; contexts given on later calls are ignored.
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * An id made on the first call and kept in the app's preferences, so it stays the same for this
	 * install.
	 */
	public synchronized String getUdid() {
		SharedPreferences preferences = context.getSharedPreferences("rh_device", Context.MODE_PRIVATE);
		String udid = preferences.getString("udid", null);
		// The method is synchronized, so two first calls cannot each make and store a different
		// id.
		if (udid == null) {
			udid = UUID.randomUUID().toString();
			// apply() writes in the background, but the in-memory preferences already hold the
			// value, so a second call in this process gets the same id.
			preferences.edit().putString("udid", udid).apply();
		}
		return udid;
	}

	/**
	 * The phone's device id, or null without READ_PHONE_STATE or when the device has none.
	 */
	public String getImei() {
		if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager == null ? null : telephonyManager.getDeviceId();
	}

	public String getSystemId() {
		// Settings.Secure.getString gives null when the setting is absent.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getSerialId() {
		return Build.SERIAL;
	}

	/**
	 * The Wi-Fi MAC address, or null when it cannot be read.
	 */
	public String getMac() {
		if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
		return wifiInfo == null ? null : wifiInfo.getMacAddress();
	}

	public String getSystemInfo() {
		// For example, model "M1" on release "11" gives "M1 Android 11".
		return Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}
}
