/*
 * Opens the second entry's link in LaunchActivity.apps through an ACTION_VIEW intent; the size
 * check of two keeps get(1) in range, so a null or shorter list makes the tap do nothing.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppLink2ClickListener implements View.OnClickListener {
	final LaunchActivity activity;
	
    AppLink2ClickListener(LaunchActivity activity) {
        this.activity = activity;
    }
	
    @Override
    public final void onClick(View v) {
        if(LaunchActivity.apps != null && LaunchActivity.apps.size() >= 2) {
            Intent appLink = new Intent(Intent.ACTION_VIEW, Uri.parse(((AppInfo)LaunchActivity.apps.get(1)).getAppUrl()));
            activity.startActivity(appLink);
        }
    }
}
