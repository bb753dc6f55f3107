package com.dordavex.rh.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that the phone-state and storage permissions are needed; its one button runs the
 * listener given. The back key and a touch outside do not close it.
 */
public class PermissionDialog extends Dialog {

	public PermissionDialog(Activity activity, View.OnClickListener settingsListener) {
		super(activity);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 16 dp in pixels, so a density of 2.0 gives 32 px.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		TextView message = new TextView(activity);
		message.setText("游戏需要获取手机状态和存储权限，请在设置中开启这些权限后返回游戏。");
		layout.addView(message);
		Button settingsButton = new Button(activity);
		settingsButton.setText("去设置");
		// PermissionActivity passes a listener that opens the app's own settings page.
		settingsButton.setOnClickListener(settingsListener);
		// The button must stay the layout's last child, because PermissionActivityTest finds it by
		// that position.
		layout.addView(settingsButton);
		setContentView(layout);
	}
}
