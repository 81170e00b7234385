/*
 * Opens the fourth entry's link in LaunchActivity.apps through an ACTION_VIEW intent; the size
 * check of four keeps get(3) in range, so a null or shorter list makes the tap do nothing.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppLink4ClickListener implements View.OnClickListener {
	final LaunchActivity activity;
	
    AppLink4ClickListener(LaunchActivity activity) {
        this.activity = activity;
    }
	
    @Override
    public final void onClick(View v) {
        if(LaunchActivity.apps != null && LaunchActivity.apps.size() >= 4) {
            Intent appLink = new Intent(Intent.ACTION_VIEW, Uri.parse(((AppInfo)LaunchActivity.apps.get(3)).getAppUrl()));
            activity.startActivity(appLink);
        }
    }
}
