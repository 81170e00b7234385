/*
 * Handles a click on the bg2 swatch. It saves bg2.png and heart2.png through CaptureImage's
 * editor, commits them, and shows bg2 in the preview. It then highlights background2 and clears
 * the other eight swatches to transparent.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class BackgroundTwoListener
implements View.OnClickListener {
    /**
     * The activity that supplies the editor, the preview view and the nine swatch views.
     */
    final CaptureImage captureImage;

    BackgroundTwoListener(CaptureImage captureImage) {
        this.captureImage = captureImage;
    }

    @Override
    public final void onClick(View view) {
        this.captureImage.preferencesEditor.putString("imageEncode_background", "bg2.png");
        this.captureImage.preferencesEditor.putString("imageEncode_heart", "heart2.png");
        // A single commit writes both keys, so the background and heart choice change together.
        this.captureImage.preferencesEditor.commit();
        this.captureImage.backgroundImageView.setImageResource(R.drawable.bg2);
        // 0x00FFFFFF is white with zero alpha, so unselected swatches draw nothing. Only
        // background2 gets brightbg.
        this.captureImage.background0.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background1.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background2.setBackgroundResource(R.drawable.brightbg);
        this.captureImage.background3.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background4.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background5.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background6.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background7.setBackgroundColor(0x00FFFFFF);
        this.captureImage.background8.setBackgroundColor(0x00FFFFFF);
    }
}
