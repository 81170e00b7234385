/*
 * Passes a click on to CaptureImage.chooseOptions with option 0. The Second and Third listeners
 * pass 1 and 2.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class FirstOptionListener implements View.OnClickListener {
    final CaptureImage captureImage;

    FirstOptionListener(CaptureImage captureImage) {
        this.captureImage = captureImage;
    }

    @Override
    public final void onClick(View view) {
        this.captureImage.chooseOptions(0);
    }
}
