/*
 * Opens the system live wallpaper chooser when the launcher's preview layout is tapped.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

final class WallpaperChooserClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	WallpaperChooserClickListener(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        // Clearing the interstitial first means AdLoadListener will not show an ad that finishes
        // loading after the chooser opens.
        activity.interstitialAd = null;
 
		Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        activity.startActivity(intent);
	}
}
