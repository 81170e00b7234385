/*
 * Handles a click on the bg7 swatch. It saves bg7.png with heart6.png, which is the same heart
 * that the bg6 listener saves, and commits them. It then shows bg7 in the preview and highlights
 * background7 alone among the nine swatches.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class BackgroundSevenListener
implements View.OnClickListener {
    /**
     * The activity whose preferences editor and image views are changed on each click.
     */
    final CaptureImage captureImage;

    BackgroundSevenListener(CaptureImage captureImage) {
        this.captureImage = captureImage;
    }

    @Override
    public final void onClick(View view) {
        this.captureImage.preferencesEditor.putString("imageEncode_background", "bg7.png");
        this.captureImage.preferencesEditor.putString("imageEncode_heart", "heart6.png");
        // Saves both keys in a single commit so they are written together.
        this.captureImage.preferencesEditor.commit();
        this.captureImage.backgroundImageView.setImageResource(R.drawable.bg7);
        // 0x00FFFFFF is white with zero alpha, so unselected swatches draw nothing. Only
        // background7 gets brightbg.
        this.captureImage.background0.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background1.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background2.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background3.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background4.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background5.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background6.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background7.setBackgroundResource(R.drawable.brightbg);
        this.captureImage.background8.setBackgroundColor(0x00FFFFFF);
    }
}
