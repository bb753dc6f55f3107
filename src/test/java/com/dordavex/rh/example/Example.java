/*
 * Runs a game's calls against IAdapterImpl in one sequence and prints each outcome instead of
 * asserting it. The order is init, a succeeding and a failing login, the role, a payment, the
 * hooks, the permission screen, the HttpParamsBuilder maps and, last, exit. MiCommplatform's
 * preset codes decide each channel answer.
 */
package com.dordavex.rh.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.component.PermissionActivity;
import com.dordavex.rh.component.PermissionCallback;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.http.HttpParamsBuilder;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.InitListener;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does a game's part for every job of the channel under Robolectric and prints what came back; the
 * exit comes last and ends the process. Run it with: mvn -B -q test-compile exec:exec@example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	private static final String[] PERMISSIONS = { "android.permission.READ_PHONE_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };

	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IAdapter adapter = new IAdapterImpl();
		// Shared by login and pay. An RHUserInfo is flattened to one line; any other result, such
		// as a String, is printed unchanged.
		ApiListenerInfo printer = new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				if (result instanceof RHUserInfo) {
					RHUserInfo user = (RHUserInfo) result;
					result = "uid=" + user.getUid() + " name=" + user.getUserName() + " token=" + user.getToken()
							+ " result=" + user.isResult() + " message=" + user.getMessage();
				}
				System.out.println("   listener got: " + result);
			}
		};

		System.out.println("init:");
		adapter.init(activity, "7", null, new HashMap<String, Object>(), new InitListener() {
			@Override
			public void Success(String result) {
				System.out.println("   Success(" + result + ")");
			}
		});

		System.out.println("login, code 0:");
		// The next miLogin answers code 0 with this account, so the printer should show uid 10086,
		// name player and token session-abc.
		MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo("10086", "player", "session-abc"));
		adapter.login(activity, printer);
		System.out.println("login, code -102:");
		// IAdapterImplTest expects this code to reach the listener as the string fail.
		MiCommplatform.getInstance().setLoginResult(-102, null);
		adapter.login(activity, printer);

		// IAdapterImplTest expects null here, since no role has been set yet.
		System.out.println("role info before set: " + adapter.getGameRoleInfo());
		GameRoleInfo role = new GameRoleInfo();
		role.setBalance("100");
		role.setVip("2");
		role.setRoleLevel("30");
		role.setPartyName("guild");
		role.setRoleName("hero");
		role.setRoleId("r-1");
		role.setZoneName("zone-1");
		adapter.setGameRoleInfo(activity, role);
		System.out.println("role info after set is the same: " + (adapter.getGameRoleInfo() == role));

		System.out.println("pay:");
		SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
		payInfo.setBillNo("bill-1");
		payInfo.setAmount("600");
		// This is the same role object stored above. No pay code is set in this run, so unless an
		// earlier call in the process set one, MiCommplatform answers its default PAY_CANCELLED.
		adapter.pay(activity, null, payInfo, adapter.getGameRoleInfo(), printer);
		// MiCommplatform keeps the last order it was given, so its fields can be printed after pay
		// returns.
		MiBuyInfo order = MiCommplatform.getInstance().getLastBuyInfo();
		System.out.println("   order sent: " + order.getCpOrderId() + ", " + order.getCpUserInfo() + ", " + order.getAmount()
				+ ", " + order.getExtraInfo());

		HashMap<String, Object> params = new HashMap<String, Object>();
		System.out.println("hooks: getInitMap same=" + (adapter.getInitMap(params) == params) + " loginResult="
				+ adapter.loginResult(0, "", null) + " startWelcomanie=" + adapter.startWelcomanie(activity));
		adapter.onResume(activity);

		System.out.println("permissions:");
		PermissionActivity.start(app, new PermissionCallback() {
			@Override
			public void onPermissionsChecked() {
				System.out.println("   onPermissionsChecked");
			}
		});
		// start() only sends an intent; the screen is built from the intent Robolectric caught.
		PermissionActivity permissionActivity = Robolectric
				.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
		System.out.println("   requested: " + String.join(", ", shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions));
		// The grant is recorded on the application first, then the same outcome is reported
		// through onRequestPermissionsResult, as in PermissionActivityTest.
		shadowOf(app).grantPermissions(PERMISSIONS);
		permissionActivity.onRequestPermissionsResult(1, PERMISSIONS,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		System.out.println("   finished: " + permissionActivity.isFinishing());

		System.out.println("common params: " + HttpParamsBuilder.buildCommonParams(app, 7, "xiaomi"));
		System.out.println("pay params: " + HttpParamsBuilder.buildPayParams(app, 7, "10086", "s1", "bill-1", "extra", "600", "gems"));
		System.out.println("login params: " + HttpParamsBuilder.buildLoginParams(app, 7, "10086", "s1", "player", "session-abc", "0",
				"0", "icon", "player", 2, "sign", "1700000000", "verify"));
		// HttpParamsBuilderTest expects an empty uid to add alertType before.
		System.out.println("notice params before login: " + HttpParamsBuilder.buildNoticeParams(app, "7", "xiaomi", ""));

		System.out.println("exit, answered 10001: the activity finishes and the process ends");
		// No exit code is set here, so MiCommplatform answers EXIT_CONFIRMED, 10001, unless an
		// earlier call in the process set another.
		adapter.exit(activity, null);
		// This line is reached only if exit returns, so a run in which the process survives fails
		// instead of passing quietly.
		throw new AssertionError("the answer 10001 should have ended the process");
	}
}
