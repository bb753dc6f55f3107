/*
 * Checks the path from PermissionActivity.start to the PermissionCallback. When both permissions
 * are already held, it calls back and finishes at once. Otherwise it requests them. After a denial
 * it shows a dialog whose button opens the app's settings, then rechecks on restart.
 */
package com.dordavex.rh.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * PermissionActivity as start() opens it and Android then drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
	/**
	 * The two permissions the activity is expected to request, in this order.
	 */
	private static final String[] PERMISSIONS = { "android.permission.READ_PHONE_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Counts callbacks; a fresh test instance starts it at 0.
	 */
	private int callbacks;

	/** Calls start() as a caller does, then opens the screen from the intent it sent. */
	private ActivityController<PermissionActivity> start(PermissionCallback callback) {
		PermissionActivity.start(app, callback);
		// getNextStartedActivity removes the intent from Robolectric's queue, so a later call
		// returns the next one, such as the settings intent.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
		// Only create() runs here, so the tests expect the permission check to happen during
		// creation.
		return Robolectric.buildActivity(PermissionActivity.class, intent).create();
	}

	private PermissionCallback countingCallback() {
		return new PermissionCallback() {
			@Override
			public void onPermissionsChecked() {
				callbacks++;
			}
		};
	}

	@Test
	public void allGrantedCallsBackAndFinishes() {
		shadowOf(app).grantPermissions(PERMISSIONS);
		PermissionActivity activity = start(countingCallback()).get();
		assertEquals(1, callbacks);
		assertTrue(activity.isFinishing());
		// When everything is already granted, no permission request is made at all.
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void missingPermissionsAreRequestedThenGranted() {
		PermissionActivity activity = start(countingCallback()).get();
		assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertFalse(activity.isFinishing());

		// Both the app's grant state and the result array say granted, so this passes whichever of
		// the two the activity reads.
		shadowOf(app).grantPermissions(PERMISSIONS);
		activity.onRequestPermissionsResult(1, PERMISSIONS,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		assertEquals(1, callbacks);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deniedShowsDialogThatLeadsToSettingsAndBack() {
		ActivityController<PermissionActivity> controller = start(countingCallback());
		PermissionActivity activity = controller.get();
		activity.onRequestPermissionsResult(1, PERMISSIONS,
				new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(0, callbacks);
		// While the dialog is up, the back key is expected to be consumed and the activity to stay
		// open.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		ViewGroup content = dialog.findViewById(android.R.id.content);
		// Child 0 of the content frame is the LinearLayout that PermissionDialog sets. Its last
		// child is the settings button, added after the message.
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		View button = layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(button.performClick());
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:com.dordavex.rh", settings.getDataString());

		// Coming back from settings without a grant must not call back.
		controller.pause().stop().restart();
		assertEquals(0, callbacks);
		shadowOf(app).grantPermissions(PERMISSIONS);
		// Once granted, the next restart is expected to call back once, finish and dismiss the
		// dialog.
		controller.stop().restart();
		assertEquals(1, callbacks);
		assertTrue(activity.isFinishing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutCallbackItJustFinishes() {
		// A null callback makes the activity finish without requesting anything.
		PermissionActivity activity = start(null).get();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}
}
