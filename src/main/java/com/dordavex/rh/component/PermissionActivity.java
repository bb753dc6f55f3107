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
 * Asks for the two required runtime permissions in its own screen and calls the static callback
 * once they are all granted.
 */
@SuppressLint("NewApi")
public class PermissionActivity extends Activity {
	private static final String[] REQUIRED_PERMISSIONS = new String[] { "android.permission.READ_PHONE_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private static final String KEY_INPUT_OPERATION = "KEY_INPUT_OPERATION";
	private static final int OPERATION_REQUEST_PERMISSION = 1;
	/**
	 * This is static because start() sets it before the activity exists; finish() clears it, so
	 * only one request can be active at a time.
	 */
	private static PermissionCallback callback;
	private PermissionDialog rationaleDialog;

	/**
	 * The list holds only the permissions not yet granted, and it is empty when all of them are
	 * held.
	 */
	private ArrayList getDeniedPermissions(Activity activity, String[] requiredPermissions) {
		ArrayList deniedPermissions = new ArrayList();
		for (final String requiredPermission : requiredPermissions) {
			if(activity.checkSelfPermission(requiredPermission)!= PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(requiredPermission);
			}
		}
		return deniedPermissions;
	}

	public static void start(Context context, PermissionCallback paramPermissionCallback) {
		callback = paramPermissionCallback;
		Intent localIntent = new Intent(context, PermissionActivity.class);
		localIntent.putExtra(KEY_INPUT_OPERATION, OPERATION_REQUEST_PERMISSION);
		// 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the context may not be an
		// Activity.
		localIntent.setFlags(268435456);
		context.startActivity(localIntent);
	}

	final boolean openAppSettings(Context paramContext) {
		boolean bool = false;
		try {
			Intent localIntent = new Intent();
			localIntent.addFlags(268435456);
			localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.setData(Uri.fromParts("package", paramContext.getPackageName(), null));
			paramContext.startActivity(localIntent);
			bool = true;
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
		return bool;
	}

	@Override
	public void finish() {
		// Clearing the callback here makes sure it runs at most once for each start().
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
		if (callback != null) {
			callback.onPermissionsChecked();
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		switch (getIntent().getIntExtra(KEY_INPUT_OPERATION, 0)) {
		case OPERATION_REQUEST_PERMISSION:
			// A null callback means the screen was not opened through start(), or it was opened
			// again after finishing, so it closes without asking.
			if (callback != null) {
				ArrayList notGrantedPermissions = getDeniedPermissions(this, REQUIRED_PERMISSIONS);
				if (!notGrantedPermissions.isEmpty()) {
					requestPermissions((String[]) notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]), OPERATION_REQUEST_PERMISSION);
				} else {
					// All permissions are already held, so this reuses the completion path:
					// callback, then finish.
					onActivityResult(0, 0, new Intent());
				}
			} else {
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed so the user cannot leave while permissions are still
			// missing.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the permissions from this request are checked again.
		ArrayList localArrayList = getDeniedPermissions(this, permissions);
		if (!localArrayList.isEmpty()) {
			// The dialog is built only once and reused on each denial.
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

        // The user comes back from the settings page with the dialog still open; if everything has
        // been granted by then, the flow completes.
        if (rationaleDialog != null && rationaleDialog.isShowing()) {

            final ArrayList localArrayList = getDeniedPermissions(this, REQUIRED_PERMISSIONS);

            if (localArrayList.isEmpty()) {

                onActivityResult(0, 0, new Intent());

            }
        }
	}
}
