package com.midevex.lovelyheartslivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Bound to the third tile in LaunchActivity. It opens the maker's other apps in the store.
 */
final class MoreAppsClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	MoreAppsClickListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Midevex"));
		activity.startActivity(moreApps);
	}
}
