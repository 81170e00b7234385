/*
 * Click handler for the fourth background choice: it saves bg4.png and heart4.png under the two
 * image keys, commits them, shows the bg4 drawable in the preview, and marks background4 with
 * brightbg while every other thumbnail gets a fully transparent color.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class BackgroundFourListener implements View.OnClickListener {
	
	final CaptureImage image;

	BackgroundFourListener(CaptureImage captureImage) {
		this.image = captureImage;
	}

	@Override
	public final void onClick(View view) {
		image.preferencesEditor.putString("imageEncode_background", "bg4.png");
		image.preferencesEditor.putString("imageEncode_heart", "heart4.png");
		// WallpaperScene.createScene reads these two keys to choose its textures.
		image.preferencesEditor.commit();
		image.backgroundImageView.setImageResource(R.drawable.bg4);
		image.background0.setBackgroundColor(0x00FFFFFF);
		image.background1.setBackgroundColor(0x00FFFFFF);
		image.background2.setBackgroundColor(0x00FFFFFF);
		image.background3.setBackgroundColor(0x00FFFFFF);
		image.background4.setBackgroundResource(R.drawable.brightbg);
		image.background5.setBackgroundColor(0x00FFFFFF);
		image.background6.setBackgroundColor(0x00FFFFFF);
		image.background7.setBackgroundColor(0x00FFFFFF);
		image.background8.setBackgroundColor(0x00FFFFFF);
	}

}
