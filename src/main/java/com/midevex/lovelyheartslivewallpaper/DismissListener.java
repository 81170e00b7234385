/*
 * Closes the given dialog when its view is clicked. The CaptureImage reference is kept but not
 * used here.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.Dialog;
import android.view.View;

final class DismissListener
implements View.OnClickListener {
    final CaptureImage captureImage;
    private final Dialog dialog;

    DismissListener(CaptureImage captureImage, Dialog dialog) {
        this.captureImage = captureImage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
