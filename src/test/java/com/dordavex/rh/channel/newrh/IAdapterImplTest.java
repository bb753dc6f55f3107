/*
 * Drives IAdapterImpl through the calls a game makes and checks what reaches its listeners and
 * what it hands MiCommplatform. MiCommplatform is one shared instance whose preset codes persist
 * between calls, so each test that depends on a code sets it first.
 */
package com.dordavex.rh.channel.newrh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.InitListener;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The adapter as a game calls it, against the Xiaomi SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IAdapterImplTest {
	/**
	 * setup() takes the activity through create, start and resume, so the adapter gets a running
	 * activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final IAdapter adapter = new IAdapterImpl();
	/**
	 * Every callback value is appended here in order. JUnit builds a new instance per test, so
	 * each test starts with an empty list.
	 */
	private final List<Object> results = new ArrayList<Object>();
	private final ApiListenerInfo listener = new ApiListenerInfo() {
		@Override
		public void onSuccess(Object result) {
			results.add(result);
		}
	};

	@Test
	public void initReportsSuccess() {
		adapter.init(activity, "1", null, new HashMap<String, Object>(), new InitListener() {
			@Override
			public void Success(String result) {
				results.add(result);
			}
		});
		// Even with a null appData and empty params, the InitListener is expected to get the
		// single string success.
		assertEquals("[success]", results.toString());
	}

	@Test
	public void loginSuccessHandsOnTheAccount() {
		MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo("42", "nick", "session-1"));
		adapter.login(activity, listener);
		assertEquals(1, results.size());
		// On success the listener gets an RHUserInfo rather than a string. The account's nickname
		// becomes the user name and its session id becomes the token.
		RHUserInfo user = (RHUserInfo) results.get(0);
		assertEquals("42", user.getUid());
		assertEquals("nick", user.getUserName());
		assertEquals("session-1", user.getToken());
		assertTrue(user.isResult());
		assertEquals("登录成功", user.getMessage());
	}

	@Test
	public void loginFailureCodes() {
		// -102 is MiCommplatform's LOGIN_FAILED and is expected to reach the listener as the
		// string fail.
		MiCommplatform.getInstance().setLoginResult(-102, null);
		adapter.login(activity, listener);
		assertEquals("[fail]", results.toString());
		results.clear();
		// Each of these codes is expected to produce no callback at all, so a game's login
		// listener may never hear back for them.
		for (int code : new int[] { -12, -18006, 5 }) {
			MiCommplatform.getInstance().setLoginResult(code, null);
			adapter.login(activity, listener);
		}
		assertTrue(results.isEmpty());
	}

	@Test
	public void roleInfoIsKept() {
		assertNull(adapter.getGameRoleInfo());
		GameRoleInfo role = new GameRoleInfo();
		adapter.setGameRoleInfo(activity, role);
		// assertSame rather than equality: the caller's own object is expected to be kept, so
		// later changes to it show through getGameRoleInfo.
		assertSame(role, adapter.getGameRoleInfo());
	}

	@Test
	public void paySendsTheOrderAndReportsClose() {
		SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
		payInfo.setBillNo("B7");
		payInfo.setAmount("600");
		GameRoleInfo role = new GameRoleInfo();
		role.setBalance("10");
		role.setVip("3");
		role.setRoleLevel("20");
		role.setPartyName("party");
		role.setRoleName("hero");
		role.setRoleId("r1");
		role.setZoneName("zone");
		MiCommplatform.getInstance().setPayCode(0);
		adapter.pay(activity, null, payInfo, role, listener);

		MiBuyInfo order = MiCommplatform.getInstance().getLastBuyInfo();
		// The bill number B7 fills cpOrderId, and with the prefix cpUserInfo it also fills
		// cpUserInfo. The string amount 600 arrives as the int 600.
		assertEquals("B7", order.getCpOrderId());
		assertEquals("cpUserInfoB7", order.getCpUserInfo());
		assertEquals(600, order.getAmount());
		Bundle extras = order.getExtraInfo();
		// There are seven extras, one per GameRoleInfo field. roleLevel goes out as lv and
		// zoneName as serverName; the rest keep their own names.
		assertEquals(7, extras.size());
		assertEquals("10", extras.getString("balance"));
		assertEquals("3", extras.getString("vip"));
		assertEquals("20", extras.getString("lv"));
		assertEquals("party", extras.getString("partyName"));
		assertEquals("hero", extras.getString("roleName"));
		assertEquals("r1", extras.getString("roleId"));
		assertEquals("zone", extras.getString("serverName"));
		// Pay code 0 is expected to reach the listener as the string close.
		assertEquals("[close]", results.toString());
	}

	@Test
	public void exitWithoutConfirmationKeepsRunning() {
		// With this code, exit is expected to return true and leave the activity running.
		MiCommplatform.getInstance().setExitCode(10002);
		assertTrue(adapter.exit(activity, null));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void hooksOnlyLogAndHandMapsBack() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		assertSame(params, adapter.getInitMap(params));
		assertSame(params, adapter.getLoginMap(params));
		assertSame(params, adapter.getPayMap(params));
		assertFalse(adapter.loginResult(0, "", null));
		assertTrue(adapter.startWelcomanie(activity));
		adapter.setLogoutLisenter(null);
		adapter.switchUser(activity, "");
		adapter.onCreate(activity);
		adapter.onStop(activity);
		// None of these hooks may call the shared listener.
		assertTrue(results.isEmpty());
	}
}
