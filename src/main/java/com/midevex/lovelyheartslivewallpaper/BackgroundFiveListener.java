/*
 * Click handler for the fifth background choice: it saves bg5.png and heart5.png under the two
 * image keys, commits them, shows the bg5 drawable in the preview, and marks background5 with
 * brightbg while every other thumbnail gets a fully transparent color.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class BackgroundFiveListener implements View.OnClickListener {

	final CaptureImage image;

	BackgroundFiveListener(CaptureImage captureImage) {
		this.image = captureImage;
	}

	@Override
	public final void onClick(View view) {
		image.preferencesEditor.putString("imageEncode_background", "bg5.png");
		image.preferencesEditor.putString("imageEncode_heart", "heart5.png");
		// WallpaperScene.createScene reads these two keys to choose its textures.
		image.preferencesEditor.commit();
		image.backgroundImageView.setImageResource(R.drawable.bg5);
		image.background0.setBackgroundColor(0x00FFFFFF);
		image.background1.setBackgroundColor(0x00FFFFFF);
		image.background2.setBackgroundColor(0x00FFFFFF);
		image.background3.setBackgroundColor(0x00FFFFFF);
		image.background4.setBackgroundColor(0x00FFFFFF);
		image.background5.setBackgroundResource(R.drawable.brightbg);
		image.background6.setBackgroundColor(0x00FFFFFF);
		image.background7.setBackgroundColor(0x00FFFFFF);
		image.background8.setBackgroundColor(0x00FFFFFF);
	}

}
