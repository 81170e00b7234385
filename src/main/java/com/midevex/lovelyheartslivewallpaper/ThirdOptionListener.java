/*
 * Passes a click on to CaptureImage.chooseOptions with option 2. The First and Second listeners
 * pass 0 and 1.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.view.View;

final class ThirdOptionListener
implements View.OnClickListener {
    final CaptureImage captureImage;

    ThirdOptionListener(CaptureImage captureImage) {
        this.captureImage = captureImage;
    }

    @Override
    public final void onClick(View view) {
        this.captureImage.chooseOptions(2);
    }
}
