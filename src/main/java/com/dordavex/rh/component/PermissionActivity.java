/*
 * Asks at runtime for the phone-state and external-storage write permissions and reports back
 * through a static PermissionCallback once both are granted. start stores the callback and
 * launches the activity, and onCreate then requests whichever permissions are still denied, or
 * completes at once if none are. If the user refuses, a PermissionDialog offers the app settings
 * page, and onRestart completes the flow when the user returns with everything granted. finish
 * clears the callback, so it fires at most once per start.
 */
package com.dordavex.rh.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dordavex.rh.ui.dialog.PermissionDialog;

import java.util.ArrayList;

/**
 * Activity.checkSelfPermission and requestPermissions exist only from API level 23, so lint's API
 * check is silenced for this class.
 */
@SuppressLint("NewApi")
public class PermissionActivity extends Activity {
	private static final String[] REQUIRED_PERMISSIONS = new String[] { "android.permission.READ_PHONE_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private static final String KEY_INPUT_OPERATION = "KEY_INPUT_OPERATION";
	private static final int OPERATION_REQUEST_PERMISSION = 1;
	/**
	 * The callback is static so start can hand it over before the instance exists; a second start
	 * before finish replaces the first callback.
	 */
	private static PermissionCallback callback;
	private PermissionDialog rationaleDialog;

	/**
	 * Returns the given permissions that are not currently granted, in input order, and returns an
	 * empty list when all are granted.
	 */
	private ArrayList<String> getDeniedPermissions(Activity activity, String[] requiredPermissions) {
		ArrayList<String> deniedPermissions = new ArrayList<String>();
		for (final String requiredPermission : requiredPermissions) {
			if(activity.checkSelfPermission(requiredPermission)!= PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(requiredPermission);
			}
		}
		return deniedPermissions;
	}

	public static void start(Context context, PermissionCallback permissionCallback) {
		callback = permissionCallback;
		Intent intent = new Intent(context, PermissionActivity.class);
		intent.putExtra(KEY_INPUT_OPERATION, OPERATION_REQUEST_PERMISSION);
		// FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens this app's system details page and returns false instead of throwing when the launch
	 * fails.
	 */
	final boolean openAppSettings(Context context) {
		boolean opened = false;
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", context.getPackageName(), null));
			context.startActivity(intent);
			opened = true;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return opened;
	}

	@Override
	public void finish() {
		// Cleared before finishing so a later result cannot invoke a callback that already ran.
		callback = null;
		if (rationaleDialog != null) {
			if (rationaleDialog.isShowing()) {
				rationaleDialog.dismiss();
			}
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Also called directly with dummy arguments as the shared completion path: it notifies the
		// callback and closes.
		if (callback != null) {
			callback.onPermissionsChecked();
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		switch (getIntent().getIntExtra(KEY_INPUT_OPERATION, 0)) {
		case OPERATION_REQUEST_PERMISSION:
			if (callback != null) {
				ArrayList<String> notGrantedPermissions = getDeniedPermissions(this, REQUIRED_PERMISSIONS);
				if (!notGrantedPermissions.isEmpty()) {
					requestPermissions(notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]), OPERATION_REQUEST_PERMISSION);
				} else {
					// Nothing is left to ask for, so the flow completes at once.
					onActivityResult(0, 0, new Intent());
				}
			} else {
				// Without a callback there is no one to report to, so the activity closes.
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the user cannot leave without resolving the permissions.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Rechecks the live grant state of the permissions just requested instead of reading
		// grantResults.
		ArrayList<String> deniedPermissions = getDeniedPermissions(this, permissions);
		if (!deniedPermissions.isEmpty()) {
			// The dialog is built once and reused on later refusals.
			if (rationaleDialog == null) {
			// the dialog's action sends the user to the app's settings page
			rationaleDialog = new PermissionDialog(this, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					openAppSettings(PermissionActivity.this);
				}
			});
			}
			if ((rationaleDialog != null) && (!rationaleDialog.isShowing())) {
				rationaleDialog.show();
			}

		} else {
			if (callback != null) {
				callback.onPermissionsChecked();
			}
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

        if (rationaleDialog != null && rationaleDialog.isShowing()) {

            // Checks the full required list, so coming back from settings completes the flow only
            // when both permissions are granted.
            if (getDeniedPermissions(this, REQUIRED_PERMISSIONS).isEmpty()) {

                onActivityResult(0, 0, new Intent());

            }
        }
	}
}
