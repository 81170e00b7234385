/* Stand-in for Google Mobile Ads' InterstitialAd (ad service, not served and not rebuilt): it
 * reaches no network. A load is reported as done to the listener on the main thread, after the
 * caller's current work, as a real load would be; show() only marks the ad shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded, shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (adListener != null) {
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shown = true;
	}

	public boolean isShown() {
		return shown;
	}
}
