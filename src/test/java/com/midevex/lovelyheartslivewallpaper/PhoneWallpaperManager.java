/*
 * Robolectric shadow of WallpaperManager: the size given to suggestDesiredDimensions is kept and
 * handed back by getDesiredMinimumWidth and getDesiredMinimumHeight.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** The phone's wallpaper manager: it keeps the desired size that the launcher suggests. */
@Implements(WallpaperManager.class)
public class PhoneWallpaperManager extends ShadowWallpaperManager {
	/**
	 * These are static, so a size suggested through one WallpaperManager is read through every
	 * other one and stays for later tests in the same JVM; both are 0 until a size is suggested.
	 */
	private static int desiredWidth, desiredHeight;

	@Implementation
	protected void suggestDesiredDimensions(int width, int height) {
		desiredWidth = width;
		desiredHeight = height;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return desiredWidth;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return desiredHeight;
	}
}
