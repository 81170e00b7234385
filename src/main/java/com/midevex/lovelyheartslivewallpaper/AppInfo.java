/*
 * Mutable holder for an app's name, link and icon. LaunchActivity and the four link listeners cast
 * entries of the static apps list to this type, and each field is null until its setter runs.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.graphics.Bitmap;

/**
 * Data model for an app to be displayed.
 */
public final class AppInfo {
	private Bitmap image;
	private String appName;
	private String appUrl;

	public final String getAppName() {
		return this.appName;
	}

	public final String getAppUrl() {
		return this.appUrl;
	}
	
	public final Bitmap getImage() {
		return this.image;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}
	
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
}
