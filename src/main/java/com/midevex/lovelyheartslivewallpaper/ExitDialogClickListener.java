/*
 * Handles the exit dialog's exit button by dismissing the dialog and then finishing
 * LaunchActivity, which closes the launcher screen.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener {
	final LaunchActivity activity;
	
	ExitDialogClickListener(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
