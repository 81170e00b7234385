/*
 * Launcher screen of the wallpaper app. onCreate measures the display, builds a pulsing scale
 * animation, wires the three tiles, starts the app-list task when online and requests an
 * interstitial that AdLoadListener shows once it loads. onResume swaps in a fresh banner each time
 * the activity resumes. The back key builds an exit dialog whose sizes scale from a 480x800 design
 * to the measured screen, and whose four app tiles are filled from the static apps list only when
 * it holds at least four entries.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class LaunchActivity extends Activity {
	/**
	 * Recreated on each back press; the dismiss and exit listeners act on whichever instance is
	 * current.
	 */
	Dialog exitDialog;
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Set to null by onBackPressed and by the wallpaper chooser listener, which stops
	 * AdLoadListener from showing it afterwards.
	 */
	InterstitialAd interstitialAd;
	private ConnectionChecker connectionChecker;
	/**
	 * Set once in onCreate; it decides whether the list task starts and whether the dialog's tiles
	 * get sized and made clickable.
	 */
	private Boolean isOnline = false;
	/**
	 * Raw list shared by the dialog code and the link listeners; each element is cast to AppInfo
	 * and indices 0 to 3 are read.
	 */
	public static List apps;
	/**
	 * Pixel size of the default display, measured in onCreate; all of the exit dialog's layout
	 * math scales from these two values.
	 */
	private int screenHeight, screenWidth;
	/**
	 * One instance is started on all four app tiles.
	 */
	private Animation scaleAnimation;

	/**
	 * super.onBackPressed is never called, so the back key only opens this dialog and the activity
	 * closes only through the dialog's exit button.
	 */
	@Override
	public void onBackPressed() {
		// Any exception from a step below is caught and ignored, and every step after the failing
		// one is skipped.
		try {
			// Dropping the interstitial here means an ad that finishes loading from now on is not
			// shown over the exit dialog.
			interstitialAd = null;
            exitDialog = new Dialog(LaunchActivity.this);
		    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.exit_layout);
            // With cancelling turned off, the dialog closes only through its cancel or exit
            // buttons.
            exitDialog.setCancelable(false);
            exitDialog.show();

            RelativeLayout rl_root = (RelativeLayout)exitDialog.findViewById(R.id.rootLayout);
            LinearLayout ll_bg = (LinearLayout)exitDialog.findViewById(R.id.appsbg);
            ImageView cancel = (ImageView)exitDialog.findViewById(R.id.cancel);
            ImageView exitApp = (ImageView)exitDialog.findViewById(R.id.exit);

            
            ImageView app1 = (ImageView)exitDialog.findViewById(R.id.app1);
            ImageView app2 = (ImageView)exitDialog.findViewById(R.id.app2);
            ImageView app3 = (ImageView)exitDialog.findViewById(R.id.app3);
            ImageView app4 = (ImageView)exitDialog.findViewById(R.id.app4);
            
            TextView app1name = (TextView)exitDialog.findViewById(R.id.app1name);
            TextView app2name = (TextView)exitDialog.findViewById(R.id.app2name);
            TextView app3name = (TextView)exitDialog.findViewById(R.id.app3name);
            TextView app4name = (TextView)exitDialog.findViewById(R.id.app4name);
            
            // Names are set only when all four entries exist, because indices 0 to 3 are read;
            // with fewer entries the labels are left unchanged.
            if(apps != null && apps.size() >= 4) {
            	app1name.setText(((AppInfo)apps.get(0)).getAppName());
            	app2name.setText(((AppInfo)apps.get(1)).getAppName());
            	app3name.setText(((AppInfo)apps.get(2)).getAppName());
            	app4name.setText(((AppInfo)apps.get(3)).getAppName());
            }
            
            // Sizes scale from a 480x800 reference, multiplying before dividing: a 1080x1920
            // screen gives a 1012x1800 root (486000/480 = 1012 after integer division, and
            // 1440000/800 = 1800).
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams((screenWidth*450)/480,(screenHeight*750)/800);        
            rl_root.setLayoutParams(rootParams);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screenWidth*300)/480, (screenHeight*115)/800);   
            // The exit button sits 450/800 of the height down and the cancel button sits below it
            // at 550/800, both 60/480 of the width in from the left.
            params.setMargins((screenWidth*60)/480, (screenHeight*450)/800, 0, 0);
            exitApp.setLayoutParams(params);
            
            params = new RelativeLayout.LayoutParams((screenWidth*300)/480, (screenHeight*125)/800);   
            params.setMargins((screenWidth*60)/480, (screenHeight*550)/800, 0, 0);
            cancel.setLayoutParams(params);
            
            // The background is full width and width/1.1 tall: a width of 1080 gives a height of
            // 981, with a side margin of 1080/50 = 21 pixels.
            params = new RelativeLayout.LayoutParams(screenWidth, (int)(screenWidth/1.1));        
            params.setMargins(screenWidth/50,0,screenWidth/50,0);
            ll_bg.setLayoutParams(params);
            
            // Tiles are placed only when online; offline, the image views keep whatever layout
            // params they already had.
            if(isOnline) {
	            // Tiles form a 2x2 grid of cells width/3 by height/5; the right column is offset
	            // by half the width, the second row by one cell height, and both rows start
	            // width/9 from the top.
	            params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);  
	            params.setMargins(screenWidth/20, (screenWidth/9), 0, 0);
	            app1.setLayoutParams(params);
	            
	            params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);   
	            params.setMargins((screenWidth/20)+(screenWidth/2), (screenWidth/9), 0, 0);
	            app2.setLayoutParams(params);
	            
	            params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);    
	            params.setMargins((screenWidth/20), (screenWidth/9) + (screenHeight/5), 0, 0);
	            app3.setLayoutParams(params);

	            params = new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);    
	            params.setMargins((screenWidth/20)+(screenWidth/2), (screenWidth/9) + (screenHeight/5), 0, 0);
	            app4.setLayoutParams(params);
            }
            
            // Labels are placed whether or not the device is online, with a fixed 15-pixel top for
            // the first row and height/2.1 for the second.
            params = new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);   
            params.setMargins(screenWidth/25, 15, 0, 0);
            app1name.setLayoutParams(params);
            
            params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);   
            params.setMargins((screenWidth/25)+(screenWidth/2), 15, 0, 0);
            app2name.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);  
            params.setMargins(screenWidth/25, (int)(screenHeight/2.1), 0, 0);
            app3name.setLayoutParams(params);
            
            params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);  
            params.setMargins((screenWidth/25)+(screenWidth/2), (int)(screenHeight/2.1), 0, 0);
            app4name.setLayoutParams(params);
            
            // Bitmaps and the shared pulse animation also need all four entries to be present.
            if(apps != null && apps.size() >= 4) {
	            app1.setImageBitmap(((AppInfo)apps.get(0)).getImage());
	            app2.setImageBitmap(((AppInfo)apps.get(1)).getImage());
	            app3.setImageBitmap(((AppInfo)apps.get(2)).getImage());
	            app4.setImageBitmap(((AppInfo)apps.get(3)).getImage());
	            
	            app1.startAnimation(scaleAnimation);
	            app2.startAnimation(scaleAnimation);
	            app3.startAnimation(scaleAnimation);
	            app4.startAnimation(scaleAnimation);
            }
            
            // Tiles become links only when online with four entries; each listener still checks
            // the list size itself before reading its index.
            if(isOnline && apps != null && apps.size() >= 4) {
	            app1.setOnClickListener(new AppLink1ClickListener(this));
	            app2.setOnClickListener(new AppLink2ClickListener(this));
	            app3.setOnClickListener(new AppLink3ClickListener(this));
	            app4.setOnClickListener(new AppLink4ClickListener(this));
            }

            cancel.setOnClickListener(new DialogDismissClickListener(this));
            exitApp.setOnClickListener(new ExitDialogClickListener(this));
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.launcher_xml);
		
		DisplayMetrics metrics = new DisplayMetrics();
		// These metrics must be read before onBackPressed runs, since every size in the dialog is
		// derived from them.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	 
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		
		// Shrinks the view to 90% about its centre over 300 ms, and the infinite REVERSE repeats
		// grow it back, giving a continuous pulse.
		scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		
		RelativeLayout previwLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
		RelativeLayout moreAppsLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);
		
		previwLayout.setOnClickListener(new WallpaperChooserClickListener(this));
		settingLayout.setOnClickListener(new CaptureClickListener(this));
		moreAppsLayout.setOnClickListener(new MoreAppsClickListener(this));

		connectionChecker = new ConnectionChecker(getApplicationContext());
		// Checked only once, so going online later neither starts the list task nor changes how
		// the dialog is laid out.
		isOnline = connectionChecker.isConnectingToInternet();
		if(isOnline)
			new AppListLoadTask(this).execute("");

		// AdLoadListener shows the ad when it loads, so the interstitial appears as soon as it is
		// ready unless a back press or the chooser has cleared the field first.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		interstitialAd.setAdListener(new AdLoadListener(this));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onResume() {
		try {
			// A new banner view is built and loaded on every resume.
			final AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.BANNER);
			mAdView.setAdUnitId(bannerAdUnitId);
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			// The banner of an earlier resume makes way for this one.
			layout.removeAllViews();
			layout.addView(mAdView);

			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		catch (Exception e) {}
		// super.onResume runs after the banner setup, and also when that setup throws, since the
		// exception is caught above.
		super.onResume();
	}
}
