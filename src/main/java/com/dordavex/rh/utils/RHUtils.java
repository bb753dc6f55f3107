package com.dordavex.rh.utils;

import android.content.Context;
import android.util.Log;

import com.dordavex.rh.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the channel's settings from the config file in the module's assets.
 */
public class RHUtils {
	/**
	 * The channel's agent, or null when the config file or the key is missing.
	 */
	public static String getAgent(Context context) {
		return getProperty(context, "agent");
	}

	/**
	 * The SDK version, or null when the config file or the key is missing.
	 */
	public static String getVersion(Context context) {
		return getProperty(context, "version");
	}

	private static String getProperty(Context context, String key) {
		// A new Properties is made on each call, so the file is read again for every key.
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(AppConfig.JW_PROPERTIES)) {
			properties.load(in);
		} catch (IOException e) {
			Log.i("blend", "no " + AppConfig.JW_PROPERTIES + ": " + e);
		}
		return properties.getProperty(key);
	}
}
