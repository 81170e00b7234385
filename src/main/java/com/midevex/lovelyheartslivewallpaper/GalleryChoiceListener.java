/*
 * Dismisses its dialog, sets CaptureImage's requestCode according to option, and opens the gallery
 * with that code.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.Dialog;
import android.view.View;

final class GalleryChoiceListener
implements View.OnClickListener {
    final CaptureImage captureImage;
    private final Dialog dialog;
    /**
     * Chooses the request code only. Unlike the camera choice, no image parameter is changed here.
     */
    private final int option;

    GalleryChoiceListener(CaptureImage captureImage, Dialog dialog, int option) {
        this.captureImage = captureImage;
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // Options 0, 1 and 2 map to request codes 0, 2 and 7. Any other option reopens the gallery
        // with the previous requestCode.
        this.dialog.dismiss();
        if (this.option == 0) {
            this.captureImage.requestCode = 0;
        } else if (this.option == 1) {
            this.captureImage.requestCode = 2;
        } else if (this.option == 2) {
            this.captureImage.requestCode = 7;
        }
        // The code is read back from CaptureImage's field, so it stays stored there after this
        // call.
        this.captureImage.openGallery(this.captureImage.requestCode);
    }
}
