/*
 * Closes the exit dialog and keeps the activity open; it relies on onBackPressed having created
 * exitDialog first.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	final LaunchActivity activity;
	
	DialogDismissClickListener(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}
