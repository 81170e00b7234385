/* Stand-in for Google Mobile Ads' AdListener (ad service, not served and not rebuilt). */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
