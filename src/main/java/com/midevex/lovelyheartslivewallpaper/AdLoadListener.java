/*
 * Shows the activity's interstitial ad as soon as it finishes loading, and ignores a failed load.
 */
package com.midevex.lovelyheartslivewallpaper;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
	final LaunchActivity activity;
	
	AdLoadListener(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public final void onAdLoaded() {
		// The back key and the wallpaper chooser set this field to null, so an ad that loads after
		// either of them is not shown.
		if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
