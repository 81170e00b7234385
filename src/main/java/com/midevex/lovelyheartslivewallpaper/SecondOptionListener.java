/*
 * Passes a click on to CaptureImage.chooseOptions with option 1. The First and Third listeners
 * pass 0 and 2.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class SecondOptionListener implements View.OnClickListener {
    final CaptureImage captureImage;

    SecondOptionListener(CaptureImage captureImage) {
        this.captureImage = captureImage;
    }

    @Override
    public final void onClick(View view) {
        this.captureImage.chooseOptions(1);
    }
}
