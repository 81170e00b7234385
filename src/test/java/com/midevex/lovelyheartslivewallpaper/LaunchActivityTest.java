/*
 * Checks LaunchActivity under Robolectric against a catalogue server that starts before each test
 * and stops after it. The AsyncTask executor is made synchronous, so the feed is read within
 * onCreate and the static app list can be checked right after create(). Tests click tiles and read
 * the next started intent, open the exit dialog with back, and change the feed or the network to
 * see what the list and the dialog show.
 */
package com.midevex.lovelyheartslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.catalog.CatalogServer;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	CatalogServer catalog;

	@Before
	public void startCatalog() throws Exception {
		// apps is static, so it is cleared first; otherwise a list left by an earlier test would
		// hide an offline launch that loads nothing.
		LaunchActivity.apps = null;
		catalog = CatalogServer.start();
		// The catalogue task runs at once, so its result is there when onCreate returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopCatalog() {
		catalog.stop();
	}

	static ActivityController<LaunchActivity> launch() {
		// Only onCreate runs here; the ads test drives the rest of the lifecycle itself.
		return Robolectric.buildActivity(LaunchActivity.class).create();
	}

	static Intent clicked(LaunchActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static Dialog exitDialog(LaunchActivity activity) {
		activity.onBackPressed();
		return ShadowDialog.getLatestDialog();
	}

	static String label(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void wallpaperTileOpensTheChooserAndDropsTheInterstitial() {
		LaunchActivity activity = launch().get();
		// Kept before the click, so the check is on the ad that create loaded.
		InterstitialAd pending = activity.interstitialAd;
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, clicked(activity, R.id.relativeLayout1).getAction());
		// Idling lets any work posted by the click run before the ad is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pending.isShown());
	}

	@Test
	public void settingsTileOpensTheChoosingScreen() {
		LaunchActivity activity = launch().get();
		assertEquals(CaptureImage.class.getName(), clicked(activity, R.id.relativeLayout2).getComponent().getClassName());
	}

	@Test
	public void moreAppsTileOpensTheStore() {
		Intent intent = clicked(launch().get(), R.id.relativeLayout3);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Midevex", intent.getDataString());
	}

	@Test
	public void startOnlineLoadsTheCatalogue() {
		launch();
		// Five apps, each with its name, its link and a 48 pixel wide icon from the server.
		assertEquals(5, LaunchActivity.apps.size());
		for (int i = 0; i < 5; i++) {
			AppInfo app = (AppInfo) LaunchActivity.apps.get(i);
			assertEquals(CatalogServer.NAMES[i], app.getAppName());
			assertEquals(CatalogServer.url(i), app.getAppUrl());
			assertEquals(48, app.getImage().getWidth());
		}
	}

	@Test
	public void startOfflineLoadsNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the connection check fails, and apps stays null.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launch();
		assertNull(LaunchActivity.apps);
	}

	@Test
	public void brokenFeedKeepsTheAppsReadAndAMissingIconIsNull() {
		// Points the second entry's icon at a path the server does not have, then cuts the feed
		// inside a third, unfinished app element.
		String twoApps = CatalogServer.feed(2).replace("icons/app1.png", "icons/gone.png");
		catalog.setFeed(twoApps.substring(0, twoApps.lastIndexOf("</apps>")) + "<app><name>Cut");
		launch();
		// The two complete entries survive the broken end of the feed, and the one whose icon is
		// missing gets a null image.
		assertEquals(2, LaunchActivity.apps.size());
		assertEquals(CatalogServer.NAMES[1], ((AppInfo) LaunchActivity.apps.get(1)).getAppName());
		assertTrue(((AppInfo) LaunchActivity.apps.get(0)).getImage() != null);
		assertNull(((AppInfo) LaunchActivity.apps.get(1)).getImage());
	}

	@Test
	public void backOpensTheExitDialogWithFourApps() {
		ActivityController<LaunchActivity> controller = launch();
		LaunchActivity activity = controller.get();
		InterstitialAd pending = activity.interstitialAd;
		Dialog dialog = exitDialog(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pending.isShown());
		assertTrue(dialog.isShowing());
		int[] labels = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		for (int i = 0; i < 4; i++) {
			assertEquals(CatalogServer.NAMES[i], label(dialog, labels[i]));
		}
		ImageView icon = (ImageView) dialog.findViewById(R.id.app2);
		// The second icon shows the second app's bitmap and has an animation, and clicking it
		// opens that app's link.
		assertEquals(((AppInfo) LaunchActivity.apps.get(1)).getImage(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertTrue(icon.getAnimation() != null);
		icon.performClick();
		assertEquals(CatalogServer.url(1), shadowOf(activity).getNextStartedActivity().getDataString());

		// Cancel hides the dialog and keeps the activity running; exit, from a newly opened
		// dialog, finishes it.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		exitDialog(activity).findViewById(R.id.exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fewerThanFourAppsLeaveTheLabelsAndLinks() {
		// With three apps even the first label keeps its layout text and the first icon gets no
		// click listener, so the dialog fills nothing unless four apps were read.
		catalog.setFeed(CatalogServer.feed(3));
		Dialog dialog = exitDialog(launch().get());
		assertEquals("App 1", label(dialog, R.id.app1name));
		assertEquals("App 4", label(dialog, R.id.app4name));
		assertFalse(dialog.findViewById(R.id.app1).hasOnClickListeners());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void adsShowTheInterstitialOnceLoadedAndAddABanner() {
		ActivityController<LaunchActivity> controller = launch();
		// Pausing and resuming again checks that the banner is not added twice; idling then lets
		// the loaded interstitial show.
		controller.start().resume().visible().pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().interstitialAd.isShown());
		LinearLayout banner = (LinearLayout) controller.get().findViewById(R.id.banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(150, banner.getHeight());
		// Each tile must keep a height above zero once the banner is added.
		for (int tile : new int[] { R.id.relativeLayout1, R.id.relativeLayout2, R.id.relativeLayout3 }) {
			assertTrue(controller.get().findViewById(tile).getHeight() > 0);
		}
	}
}
