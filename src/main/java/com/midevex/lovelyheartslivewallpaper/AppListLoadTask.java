/*
 * Runs AppListParser off the main thread on a fixed catalog URL. It returns true when parseXmlData
 * completes and false when that call throws any exception.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.os.AsyncTask;

final class AppListLoadTask extends AsyncTask<String, Void, Boolean> {
	final LaunchActivity activity;
	
	AppListLoadTask(LaunchActivity activity) {
		this.activity = activity;
	}
	
    protected final Boolean doInBackground(String... params) {
    	try {
            AppListParser parse_obj = new AppListParser();
            parse_obj.parseXmlData("https://catalog.example/apps.xml");
            return true;
    	}
    	catch (Exception e) {
    	}
    	return false;
    }
}
