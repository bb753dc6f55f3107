package com.dordavex.rh.component;

/**
 * Handed to PermissionActivity.start; called once all the required permissions are granted.
 */
public interface PermissionCallback {
	/**
	 * Never called while a permission is still denied; start(null) just finishes.
	 */
	void onPermissionsChecked();
}
