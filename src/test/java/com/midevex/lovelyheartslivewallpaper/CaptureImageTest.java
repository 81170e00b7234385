/*
 * Drives the CaptureImage screen under Robolectric and checks what each choice leaves in the
 * default shared preferences and on screen. Helpers tap a button, pick an option in the dialog it
 * opens, read the activity started for a result, and answer it. A content provider under the
 * "media" authority gives back the picked file's path. Stored hearts are checked by decoding their
 * Base64 JPEG, and backgrounds by decoding the stored file. Thumbnails are checked by the centre
 * colour of their background drawable, and mountStorage runs before each test, so every screen
 * opens with storage mounted and the provider in place.
 */
package com.midevex.lovelyheartslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptureImageTest {
	/**
	 * Centre colours the tests expect: BRIGHT from the highlight drawable, and BG3 and BG5 from
	 * the bg3 and bg5 previews. They carry no alpha, matching what colour() returns for a bitmap
	 * drawable.
	 */
	static final int BRIGHT = 0xFFEB3B, BG3 = 0x283593, BG5 = 0x2E7D32;
	/**
	 * Every thumbnail id; assertHighlighted walks all nine.
	 */
	static final int[] THUMBNAILS = { R.id.background0, R.id.background1, R.id.background2, R.id.background3, R.id.background4,
			R.id.background5, R.id.background6, R.id.background7, R.id.background8 };
	/**
	 * The content URI that a gallery answer carries; the provider below answers any query on it.
	 */
	static final Uri PICKED = Uri.parse("content://media/external/images/media/1");

	/** The media store, as the gallery leaves it: the picked image's file path. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Set by picked() before each answer. It is static because Robolectric creates the
		 * provider instance from its class, not the test.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Returns one row holding path, whatever the URI or selection; with one value per row
			// it fits a projection of one column.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * The same preferences CaptureImage writes to, read back by the assertions.
	 */
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	static CaptureImage open() {
		return Robolectric.buildActivity(CaptureImage.class).setup().get();
	}

	/** Taps a heart or background button, then an option of the dialog that it opens. */
	static IntentForResult choose(CaptureImage screen, int button, int option) {
		screen.findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(option).performClick();
		// Null when the option started nothing, as after cancel.
		return shadowOf(screen).getNextStartedActivityForResult();
	}

	static void answer(CaptureImage screen, IntentForResult request, Intent data) {
		// Delivers RESULT_OK for the request's intent, so the data reaches the screen's
		// onActivityResult.
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, data);
	}

	/** The gallery's answer: a picked image in the media store. */
	static Intent picked(Bitmap image) throws Exception {
		// Writes the image to a temp PNG file and points the provider at it, so resolving PICKED
		// yields a readable path.
		MediaStoreProvider.path = LiveWallpaperTest.png(File.createTempFile("picked", ".png"), image).getPath();
		return new Intent().setData(PICKED);
	}

	/** The camera takes a photo, then the crop app answers with it cropped, inline. */
	static void cameraThenCrop(CaptureImage screen, int button, int cameraRequest, int cropRequest) {
		IntentForResult camera = choose(screen, button, R.id.camera);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		assertEquals(cameraRequest, camera.requestCode);
		// The camera answers with no data; the screen must then start the crop, which the next
		// lines check.
		answer(screen, camera, null);
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(cropRequest, crop.requestCode);
		// The crop answers with a 256x256 bitmap under "data", which the tests then find stored
		// and shown at width 256.
		answer(screen, crop, new Intent().putExtra("data", LiveWallpaperTest.solid(256, 256, Color.RED)));
	}

	/**
	 * A ColorDrawable gives its full ARGB colour, so a transparent slot reads 0x00FFFFFF. Any
	 * other drawable is taken as a bitmap drawable and gives its centre colour without alpha.
	 */
	static int colour(Drawable drawable) {
		if (drawable instanceof ColorDrawable) {
			return ((ColorDrawable) drawable).getColor();
		}
		return LiveWallpaperTest.centre(((BitmapDrawable) drawable).getBitmap());
	}

	static void assertHighlighted(CaptureImage screen, int thumbnail) {
		for (int id : THUMBNAILS) {
			Drawable background = screen.findViewById(id).getBackground();
			if (id == thumbnail) {
				assertEquals(BRIGHT, colour(background));
			} else {
				// A slot never given a background (null) counts as not highlighted. Passing an id
				// that no thumbnail has, such as 0, checks that none is highlighted.
				assertTrue(background == null || colour(background) == 0x00FFFFFF);
			}
		}
	}

	static Bitmap stored(String base64) {
		// Hearts are stored as Base64 of a JPEG, so both layers are decoded to get back a bitmap
		// whose width can be checked.
		byte[] jpeg = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}

	static Bitmap shown(CaptureImage screen, int id) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void presetThumbnailStoresItsPairAndIsTheOnlyOneHighlighted() {
		CaptureImage screen = open();
		screen.findViewById(R.id.background3).performClick();
		assertEquals("bg3.png", prefs.getString("imageEncode_background", ""));
		assertEquals("heart3.png", prefs.getString("imageEncode_heart", ""));
		assertEquals(BG3, colour(((ImageView) screen.findViewById(R.id.showImage3)).getDrawable()));
		assertHighlighted(screen, R.id.background3);
	}

	@Test
	public void reopeningShowsWhatIsStored() {
		// With nothing stored, a fresh screen highlights background1.
		assertHighlighted(open(), R.id.background1);
		// Stores a preset background and both hearts, so the second screen must restore all three
		// from preferences alone.
		prefs.edit().putString("imageEncode_background", "bg5.png").putString("imageEncode", LiveWallpaperTest.base64Jpeg(Color.RED))
				.putString("imageEncode_female", LiveWallpaperTest.base64Jpeg(Color.BLUE)).commit();
		CaptureImage screen = open();
		assertHighlighted(screen, R.id.background5);
		assertEquals(BG5, colour(((ImageView) screen.findViewById(R.id.showImage3)).getDrawable()));
		// The heart previews are JPEG, which is lossy, so each channel is checked above 240
		// instead of for an exact value.
		assertTrue(Color.red(shown(screen, R.id.showImage).getPixel(32, 32)) > 240);
		assertTrue(Color.blue(shown(screen, R.id.showImage2).getPixel(32, 32)) > 240);
	}

	@Test
	public void maleHeartFromTheGalleryIsStoredAndShown() throws Exception {
		CaptureImage screen = open();
		IntentForResult gallery = choose(screen, R.id.chooseMaleHeart, R.id.from_gallery);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(0, gallery.requestCode);
		// A 200x150 pick comes back 200 pixels wide both from preferences and from the preview.
		answer(screen, gallery, picked(LiveWallpaperTest.solid(200, 150, Color.RED)));
		assertEquals(200, stored(prefs.getString("imageEncode", "")).getWidth());
		assertEquals(200, shown(screen, R.id.showImage).getWidth());
		// A gallery may answer with the image inline; the media store here takes no copy of it.
		answer(screen, choose(screen, R.id.chooseMaleHeart, R.id.from_gallery), new Intent().putExtra("data", LiveWallpaperTest.solid(120, 90, Color.BLUE)));
		assertEquals(120, stored(prefs.getString("imageEncode", "")).getWidth());
		assertEquals(120, shown(screen, R.id.showImage).getWidth());
	}

	@Test
	public void maleHeartFromTheCameraIsCroppedThenStored() {
		CaptureImage screen = open();
		// The male heart uses request code 1 for the camera and 3 for the crop.
		cameraThenCrop(screen, R.id.chooseMaleHeart, 1, 3);
		assertEquals(256, stored(prefs.getString("imageEncode", "")).getWidth());
		assertEquals(256, shown(screen, R.id.showImage).getWidth());
	}

	@Test
	public void femaleHeartFromTheCameraIsCroppedThenStored() {
		CaptureImage screen = open();
		// The female heart uses 5 and then 4, and writes only imageEncode_female, so imageEncode
		// stays empty.
		cameraThenCrop(screen, R.id.chooseFemaleHeart, 5, 4);
		assertEquals(256, stored(prefs.getString("imageEncode_female", "")).getWidth());
		assertEquals(256, shown(screen, R.id.showImage2).getWidth());
		assertEquals("", prefs.getString("imageEncode", ""));
	}

	@Test
	public void largeBackgroundFromTheGalleryIsStoredAsAScaledCopy() throws Exception {
		CaptureImage screen = open();
		IntentForResult gallery = choose(screen, R.id.chooseBackground, R.id.from_gallery);
		// Background picks use request code 7 for the gallery and 6 for the camera.
		assertEquals(7, gallery.requestCode);
		answer(screen, gallery, picked(LiveWallpaperTest.solid(2048, 1536, Color.GREEN)));
		String path = prefs.getString("imageEncode_background", "");
		assertEquals(new File(Environment.getExternalStorageDirectory(), "com.midevex.lovewallpaper/background.jpg").getPath(), path);
		Bitmap copy = BitmapFactory.decodeFile(path);
		// A 2048x1536 pick is stored as a 1024x1024 file in the app's folder on external storage,
		// and the preview shows that copy, not the original.
		assertEquals(1024, copy.getWidth());
		assertEquals(1024, copy.getHeight());
		assertEquals(1024, shown(screen, R.id.showImage3).getWidth());
		assertEquals(1024, shown(screen, R.id.showImage3).getHeight());
		// No thumbnail has id 0, so this checks that a picked background clears every preset
		// highlight.
		assertHighlighted(screen, 0);
	}

	@Test
	public void backgroundFromTheCameraIsReadBackFromItsFile() throws Exception {
		CaptureImage screen = open();
		IntentForResult camera = choose(screen, R.id.chooseBackground, R.id.camera);
		assertEquals(6, camera.requestCode);
		// The camera app writes its photo where it is told.
		Uri output = camera.intent.getParcelableExtra("output");
		LiveWallpaperTest.png(new File(output.getPath()), LiveWallpaperTest.solid(300, 400, Color.GREEN));
		answer(screen, camera, new Intent());
		// Unlike a gallery pick, the camera's own file path is stored, with no copy made.
		assertEquals(output.getPath(), prefs.getString("imageEncode_background", ""));
		assertEquals(300, shown(screen, R.id.showImage3).getWidth());
	}

	@Test
	public void cancelAndACancelledPickStoreNothing() {
		CaptureImage screen = open();
		screen.findViewById(R.id.chooseMaleHeart).performClick();
		// The cancle option closes the dialog without starting any activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		IntentForResult gallery = choose(screen, R.id.chooseMaleHeart, R.id.from_gallery);
		// A cancelled result must leave the key absent, not merely empty.
		shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		assertFalse(prefs.contains("imageEncode"));
		assertNull(((ImageView) screen.findViewById(R.id.showImage)).getDrawable());
	}

	@Test
	public void chosenImageRebuildsTheWallpaper() throws Exception {
		// The wallpaper is shown before the choice, so the new image can only reach it through
		// reshow().
		Phone phone = new Phone(2160, 1920);
		WallpaperScene before = phone.scene();
		CaptureImage screen = open();
		answer(screen, choose(screen, R.id.chooseBackground, R.id.from_gallery), picked(LiveWallpaperTest.solid(300, 500, Color.GREEN)));
		phone.reshow();
		assertNotSame(before, phone.scene());
		// The rebuilt background's region has the picked image's width of 300 pixels.
		assertEquals(300, phone.scene().getBackground().getSprite().getTextureRegion().getWidth(), 0);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void bannerIsAddedOnResume() {
		// Pausing and then resuming runs onResume a second time, and the banner must still hold
		// exactly one AdView.
		CaptureImage screen = Robolectric.buildActivity(CaptureImage.class).setup().pause().resume().get();
		// Idling the main looper lets the screen's posted work run before the banner and the
		// heights are read.
		shadowOf(Looper.getMainLooper()).idle();
		FrameLayout banner = (FrameLayout) screen.findViewById(R.id.banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(150, banner.getHeight());
		// The scroll view three parents above the male heart button must keep a height above zero
		// once the banner is in place.
		ScrollView scroll = (ScrollView) screen.findViewById(R.id.chooseMaleHeart).getParent().getParent().getParent();
		assertTrue(scroll.getHeight() > 0);
	}
}
