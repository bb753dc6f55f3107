/*
 * Builds HttpParamsBuilder's four parameter maps on the Robolectric application and checks their
 * keys and values. The common, pay and login maps are expected to share the fields in
 * assertPackageParams; the notice map has its own keys. Values are compared as strings where the
 * builder converts them, for example appId 7 as "7".
 */
package com.dordavex.rh.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request parameters, with the module's own jinwan.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpParamsBuilderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void assertPackageParams(HashMap<String, Object> params) throws Exception {
		// The expected version name and code are read from PackageManager rather than hard-coded,
		// so the test follows the manifest.
		PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.dordavex.rh", 0);
		assertEquals("com.dordavex.rh", params.get("pkgName"));
		assertEquals(packageInfo.versionName, params.get("pkgVerName"));
		// versionCode is an int, and the builder is expected to send it as a string.
		assertEquals(packageInfo.versionCode + "", params.get("pkgVerCode"));
		assertEquals("12", params.get("blendVersion"));
		assertEquals("1.0.0", params.get("version"));
	}

	@Test
	public void commonParams() throws Exception {
		HashMap<String, Object> params = HttpParamsBuilder.buildCommonParams(context, 7, "agent-a");
		assertPackageParams(params);
		assertEquals("7", params.get("appId"));
		assertEquals("agent-a", params.get("agent"));
		assertNotNull(params.get("udid"));
		// The udid must be the same across builds. DeviceInfo.getUdid, which keeps its first UUID
		// in preferences, gives exactly that.
		assertEquals(params.get("udid"), HttpParamsBuilder.buildCommonParams(context, 7, "agent-a").get("udid"));
		// READ_PHONE_STATE is not granted, so the device id is the string "null".
		assertEquals("null", params.get("imeiId"));
		// Unlike imeiId, mac is expected to be a real null or absent, not the string null.
		assertNull(params.get("mac"));
		assertTrue(params.keySet().containsAll(Arrays.asList("systemId", "serialId", "systemInfo")));
	}

	@Test
	public void payParams() throws Exception {
		HashMap<String, Object> params = HttpParamsBuilder.buildPayParams(context, 7, "u1", "s1", "o1", "x", "600", "gem");
		assertPackageParams(params);
		// buildPayParams takes no agent argument, yet agent is expected to be xiaomi, so the value
		// is set by the module rather than by the caller.
		assertEquals("xiaomi", params.get("agent"));
		assertEquals("7", params.get("appId"));
		assertEquals("u1", params.get("uid"));
		assertEquals("s1", params.get("serverId"));
		assertEquals("o1", params.get("orderid"));
		assertEquals("x", params.get("extraInfo"));
		assertEquals("600", params.get("amount"));
		assertEquals("gem", params.get("goods_name"));
		// ysdk is an Integer and is49Login a string; neither comes from an argument.
		assertEquals(Integer.valueOf(1), params.get("ysdk"));
		assertEquals("0", params.get("is49Login"));
	}

	@Test
	public void loginParams() throws Exception {
		HashMap<String, Object> params = HttpParamsBuilder.buildLoginParams(context, 7, "u1", "s1", "name", "tok", "5", "t0", "icon",
				"nick", 2, "sign", "ts", "vs");
		assertPackageParams(params);
		assertEquals("xiaomi", params.get("agent"));
		assertEquals("u1", params.get("uid"));
		assertEquals("s1", params.get("serviceId"));
		assertEquals("name", params.get("username"));
		assertEquals("tok", params.get("token"));
		// No argument is "1", so validate is a set value. The int userType 2 is expected as the
		// string 2.
		assertEquals("1", params.get("validate"));
		assertEquals("2", params.get("userType"));
		assertEquals("sign", params.get("loginSign"));
		assertEquals("ts", params.get("loginTimeStamp"));
		assertEquals("vs", params.get("verifySign"));
	}

	@Test
	public void noticeParamsAskForBeforeLoginNoticesOnlyWithoutUid() {
		HashMap<String, Object> params = HttpParamsBuilder.buildNoticeParams(context, "7", "agent-a", "u1");
		// The notice map spells the key appID, unlike the appId of the other maps.
		assertEquals("7", params.get("appID"));
		assertFalse(params.containsKey("appId"));
		assertEquals("agent-a", params.get("agent"));
		assertEquals("1", params.get("device"));
		assertEquals("1.0.0", params.get("version"));
		assertFalse(params.containsKey("alertType"));
		assertEquals("before", HttpParamsBuilder.buildNoticeParams(context, "7", "agent-a", "").get("alertType"));
		HashMap<String, Object> withoutUid = HttpParamsBuilder.buildNoticeParams(context, "7", "agent-a", null);
		assertEquals("before", withoutUid.get("alertType"));
		// A null uid counts as no uid for alertType, yet it is stored as the string null.
		assertEquals("null", withoutUid.get("uid"));
	}
}
