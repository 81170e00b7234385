/*
 * Dismisses its dialog, stores on CaptureImage a request code and image parameter chosen by
 * option, then opens the camera with those values.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.Dialog;
import android.view.View;

final class CameraChoiceListener
implements View.OnClickListener {
    final CaptureImage captureImage;
    private final Dialog dialog;
    /**
     * Only 0, 1 and 2 set new values. Any other option reopens the camera with the requestCode and
     * imageParameter already stored on CaptureImage.
     */
    private final int option;

    CameraChoiceListener(CaptureImage captureImage, Dialog dialog, int option) {
        this.captureImage = captureImage;
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // Options 0, 1 and 2 map to (requestCode, imageParameter) = (1,1), (5,2) and (6,3). The
        // request codes never match the gallery's 0, 2 or 7.
        this.dialog.dismiss();
        if (this.option == 0) {
            this.captureImage.requestCode = 1;
            this.captureImage.imageParameter = 1;
        } else if (this.option == 1) {
            this.captureImage.requestCode = 5;
            this.captureImage.imageParameter = 2;
        } else if (this.option == 2) {
            this.captureImage.requestCode = 6;
            this.captureImage.imageParameter = 3;
        }
        // The values are read back from CaptureImage's fields, so they stay stored there after
        // this call returns.
        this.captureImage.openCamera(this.captureImage.requestCode, this.captureImage.imageParameter);
    }
}
