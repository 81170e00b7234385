/*
 * Opens the CaptureImage activity when tapped; LaunchActivity.onCreate attaches this listener to
 * the settings layout of its launcher screen.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.content.Intent;
import android.view.View;

final class CaptureClickListener implements View.OnClickListener {
	final LaunchActivity activity;

    CaptureClickListener(LaunchActivity activity) {
        this.activity = activity;
    }
	
    @Override
    public final void onClick(View v) {
        Intent settingsActivity = new Intent(activity, CaptureImage.class);
        activity.startActivity(settingsActivity);
    }
}
