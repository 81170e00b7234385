/*
 * Handles a click on the bg6 swatch. It writes bg6.png and heart6.png into CaptureImage's
 * preferences, commits them, and sets bg6 as the preview image. It then gives background6 the
 * brightbg highlight while making the other eight swatches transparent.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class BackgroundSixListener
implements View.OnClickListener {
    /**
     * The activity that owns the editor and swatch views; set once in the constructor.
     */
    final CaptureImage captureImage;

    BackgroundSixListener(CaptureImage captureImage) {
        this.captureImage = captureImage;
    }

    @Override
    public final void onClick(View view) {
        this.captureImage.preferencesEditor.putString("imageEncode_background", "bg6.png");
        this.captureImage.preferencesEditor.putString("imageEncode_heart", "heart6.png");
        // Commits both values at once, before any view is updated.
        this.captureImage.preferencesEditor.commit();
        this.captureImage.backgroundImageView.setImageResource(R.drawable.bg6);
        // 0x00FFFFFF is white with zero alpha, so unselected swatches draw nothing. Only
        // background6 gets brightbg.
        this.captureImage.background0.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background1.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background2.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background3.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background4.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background5.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background6.setBackgroundResource(R.drawable.brightbg);
        this.captureImage.background7.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background8.setBackgroundColor(0x00FFFFFF);
    }
}
