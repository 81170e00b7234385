/*
 * Lets the user set the two heart pictures and the wallpaper background, and keeps the choices in
 * default shared preferences. The hearts are saved as Base64 JPEG strings under "imageEncode" and
 * "imageEncode_female". The background is saved under "imageEncode_background" as either a preset
 * name such as "bg3.png" or a file path, and the two are told apart by length. A choice starts in
 * chooseOptions, openGallery or openCamera and returns through onActivityResult, whose request
 * code selects handlePickResult, startCropActivity or handleCropResult, each ending in
 * showAndSaveImage. An image with a side over 1024 is first written to a scaled copy by
 * resizeImage.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CaptureImage extends Activity {
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	/**
	 * openCamera sets this to the camera's output file, and handlePickResult sets it to the media
	 * store URI of an inserted image.
	 */
	Uri imageUri;
	int requestCode = 0, imageParameter = 0;
	boolean resultReceived;
	ImageView maleHeartImage, femaleHeartImage, backgroundImageView,
			background0, background1, background2, background3, background4,
			background5, background6, background7, background8;

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Read once when the activity is constructed; the scaled copies and the background crop input
	 * are built under this root.
	 */
	private final String externalStoragePath = Environment
			.getExternalStorageDirectory().getPath();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// One editor is kept for the activity's lifetime, so showAndSaveImage can put values and
		// commit without creating a new editor.
		preferencesEditor = preferences.edit();
		Log.e("", externalStoragePath);
		System.out.println(externalStoragePath);
		Button firstOptionButton = (Button) findViewById(R.id.chooseMaleHeart);
		Button secondOptionButton = (Button) findViewById(R.id.chooseFemaleHeart);
		Button thirdOptionButton = (Button) findViewById(R.id.chooseBackground);

		maleHeartImage = (ImageView) findViewById(R.id.showImage);
		femaleHeartImage = (ImageView) findViewById(R.id.showImage2);
		backgroundImageView = (ImageView) findViewById(R.id.showImage3);
		background1 = (ImageView) findViewById(R.id.background1);
		background2 = (ImageView) findViewById(R.id.background2);
		background3 = (ImageView) findViewById(R.id.background3);
		background4 = (ImageView) findViewById(R.id.background4);
		background5 = (ImageView) findViewById(R.id.background5);
		background6 = (ImageView) findViewById(R.id.background6);
		background7 = (ImageView) findViewById(R.id.background7);
		background8 = (ImageView) findViewById(R.id.background8);
		background0 = (ImageView) findViewById(R.id.background0);
		// Select default Background
		// Preset names match bgN.png ignoring case. A stored file path matches none, so no preset
		// thumbnail is highlighted. With nothing stored, background1 is highlighted as the
		// default.
		String selectedString = preferences.getString("imageEncode_background", "");
		if (!selectedString.equalsIgnoreCase("")) {
			if (selectedString.equalsIgnoreCase("bg0.png")) {
				background0.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg0);
			} else if (selectedString.equalsIgnoreCase("bg1.png")) {
				background1.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg1);
			} else if (selectedString.equalsIgnoreCase("bg2.png")) {
				background2.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg2);
			} else if (selectedString.equalsIgnoreCase("bg3.png")) {
				background3.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg3);
			} else if (selectedString.equalsIgnoreCase("bg4.png")) {
				background4.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg4);
			} else if (selectedString.equalsIgnoreCase("bg5.png")) {
				background5.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg5);
			} else if (selectedString.equalsIgnoreCase("bg6.png")) {
				background6.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg6);
			} else if (selectedString.equalsIgnoreCase("bg7.png")) {
				background7.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg7);
			} else if (selectedString.equalsIgnoreCase("bg8.png")) {
				background8.setBackgroundResource(R.drawable.brightbg);
				backgroundImageView.setImageResource(R.drawable.bg8);
			}

		} else {
			background1.setBackgroundResource(R.drawable.brightbg);
		}
		String heartImageEncode = preferences.getString("imageEncode", "");
		// The length test skips decoding when nothing is stored, since the default "" has length
		// 0.
		if (heartImageEncode.length() > 10) {
			byte[] decodedStringbytes = Base64.decode(
					preferences.getString("imageEncode", ""), Base64.DEFAULT);
			Bitmap maleImage = BitmapFactory.decodeByteArray(decodedStringbytes,
					0, decodedStringbytes.length);
			maleHeartImage.setImageBitmap(maleImage);
		}
		String femaleHeartImageEncode = preferences.getString(
				"imageEncode_female", "");
		if (femaleHeartImageEncode.length() > 10) {
			byte[] decodedStringbytes = Base64.decode(
					preferences.getString("imageEncode_female", ""),
					Base64.DEFAULT);
			Bitmap femaleImage = BitmapFactory.decodeByteArray(
					decodedStringbytes, 0, decodedStringbytes.length);
			femaleHeartImage.setImageBitmap(femaleImage);
		}
		String backgroundPath = preferences.getString(
				"imageEncode_background", "");
		// Preset names such as "bg5.png" have 7 characters, so they fail this test and keep the
		// drawable set above; only a longer value is treated as a file path and decoded.
		if (backgroundPath.length() > 10) {

			Bitmap backgroundImage = decodeBitmapFromPath(preferences.getString(
					"imageEncode_background", ""));
			backgroundImageView.setImageBitmap(backgroundImage);
		}

		firstOptionButton.setOnClickListener(new FirstOptionListener(this));

		secondOptionButton.setOnClickListener(new SecondOptionListener(this));

		thirdOptionButton.setOnClickListener(new ThirdOptionListener(this));
		background0.setOnClickListener(new BackgroundZeroListener(this));
		background1.setOnClickListener(new BackgroundOneListener(this));
		background2.setOnClickListener(new BackgroundTwoListener(this));
		background3.setOnClickListener(new BackgroundThreeListener(this));
		background4.setOnClickListener(new BackgroundFourListener(this));
		background5.setOnClickListener(new BackgroundFiveListener(this));
		background6.setOnClickListener(new BackgroundSixListener(this));
		background7.setOnClickListener(new BackgroundSevenListener(this));
		background8.setOnClickListener(new BackgroundEightListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		resultReceived = true;
		// Codes 0, 2 and 7 carry a picked image for the male heart, the female heart and the
		// background. Codes 1 and 5 only start the square crop of the temp file, which returns as
		// 3 or 4. Code 6 reads the background temp file directly.
		switch (requestCode) {
		// Cases 0, 2 and 7 run whatever the result code is; with null data, handlePickResult only
		// clears the thumbnail highlights.
		case 0:
			handlePickResult(1, data);
			break;

		case 1:
			if (resultCode == RESULT_OK) {
				// The crop result comes back under code 3 and is handled below as the male heart.
				startCropActivity(true, 1);
			}
			break;
		case 2:
			handlePickResult(2, data);
			break;
		case 3:
			handleCropResult(data, 1);
			break;
		// option two for female
		case 4:
			handleCropResult(data, 2);
			break;

		case 5:
			if (resultCode == RESULT_OK) {
				startCropActivity(false, 2);
			}
			break;
		case 7:
			handlePickResult(3, data);
			break;
		case 6:
			if (resultCode == RESULT_OK) {
				// No crop activity runs for the background: handleCropResult ignores data for
				// parameter 3 and decodes the temp file instead.
				handleCropResult(data, 3);
			}
			break;

		}
	}

	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory a large photo takes,
	 * and drops the alpha channel; decodeFile returns null when the file can't be decoded.
	 */
	private static Bitmap decodeBitmapFromPath(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Parameter 1 is male, 2 female, 3 background. Picks with a URI are resolved to a file path
	 * through MediaStore. Without one, the bitmap in the "data" extra is inserted into MediaStore
	 * for a path. Any failure in the URI branch is only printed.
	 */
	private void handlePickResult(final int parameter, Intent data) {
		// Heart picks run this too, so any pick clears the preset thumbnail highlight.
		unCheckAppBackgrounds();
		if (data != null) {
			Uri intentUri = data.getData();
			Bundle extras = data.getExtras();
			if (intentUri != null) {
				Bitmap bitmapImage;

				try {
					// Asks the media store for the DATA column, the file-system path behind the
					// content URI; a null cursor or path throws inside the try and ends in the
					// catch below.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(intentUri,
							filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String filePath = cursor.getString(columnIndex);
					cursor.close();
					Log.e("", "PATH: " + filePath);
					File file = new File(filePath);
					file.length();
					bitmapImage = decodeBitmapFromPath(filePath);
					// A side over 1024 makes filePath point to a scaled copy, which is what gets
					// stored for the background, and the 1024x1024 image is what is shown and stored.
					if (bitmapImage.getWidth() > 1024
							|| bitmapImage.getHeight() > 1024) {

						filePath = resizeImage(
								bitmapImage,
								externalStoragePath
										+ "/com.midevex.lovewallpaper/",
								parameter);
						// Both sides become 1024, so the aspect ratio is not kept: a 3000x2000
						// photo is shown and stored as 1024x1024.
						bitmapImage = Bitmap.createScaledBitmap(bitmapImage, 1024, 1024, true);
					}
					showAndSaveImage(bitmapImage, filePath, parameter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (extras != null) {
				// A result without a URI carries its bitmap in the "data" extra. insertImage
				// stores that bitmap in the media store and returns its content URI string, or
				// null, and that value is passed on as the path.
				Bitmap imageBitmap = (Bitmap) extras.getParcelable("data");
				String imagePath = MediaStore.Images.Media.insertImage(
						getContentResolver(), imageBitmap, "Title", null);
				Log.e("", "PATH: " + imagePath);
				// insertImage gives null when the media store can't take the image.
				if (imagePath != null) {
					imageUri = Uri.parse(imagePath);
				}
				showAndSaveImage(imageBitmap, imagePath, parameter);
			}
		}
	}

	/**
	 * Parameter 3 reads tempBackground.jpg from a fixed folder under externalStoragePath.
	 * Parameters 1 and 2 read the cropped bitmap from the "data" extra that startCropActivity asks
	 * for with return-data. Any exception, such as one from null data or a missing file, is only
	 * printed.
	 */
	private void handleCropResult(Intent data, int parameter) {
		// For parameters 1 and 2 this stays "" unless a resize replaces it, and showAndSaveImage
		// doesn't store the path for them.
		String filePath = "";
		Bitmap bitmapImage = null;
		try {
			unCheckAppBackgrounds();
			if (parameter == 3) {
				filePath = externalStoragePath
						+ "/com.midevex.lovewallpaper/tempBackground.jpg";
				bitmapImage = decodeBitmapFromPath(filePath);

			} else {

				Bundle extras = data.getExtras();
				bitmapImage = (Bitmap) extras.getParcelable("data");
			}
			// Same 1024 limit as in handlePickResult; if the crop activity honours the 256x256
			// output size, the hearts never reach this branch.
			if (bitmapImage.getWidth() > 1024 || bitmapImage.getHeight() > 1024) {

				filePath = resizeImage(bitmapImage, externalStoragePath
						+ "/com.midevex.lovewallpaper/", parameter);
				bitmapImage = Bitmap.createScaledBitmap(bitmapImage, 1024, 1024, true);
			}
			showAndSaveImage(bitmapImage, filePath, parameter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** for male parameter =1 and female 2 and background =3 **/
	private void showAndSaveImage(Bitmap bitmap, String filePath, int parameter) {
		// Hearts are stored as the image itself, a quality-100 JPEG in Base64, so they outlive
		// their source file. The background keeps only its path, so that file must stay on disk.
		if (parameter != 3) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					byteArrayOutputStream);
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			String imageEncode = Base64.encodeToString(byteArray,
					Base64.DEFAULT);
			if (parameter == 1) {
				maleHeartImage.setImageBitmap(bitmap);
				preferencesEditor.putString("imageEncode", imageEncode);
			} else if (parameter == 2) {
				preferencesEditor.putString("imageEncode_female", imageEncode);
				femaleHeartImage.setImageBitmap(bitmap);
			}
		}

		if (parameter == 3) {
			backgroundImageView.setImageBitmap(bitmap);
			preferencesEditor.putString("imageEncode_background", filePath);
		}
		// commit writes synchronously, so the stored values are in place by the time this method
		// returns.
		preferencesEditor.commit();
	}

	/**
	 * For parameter 1 or 2, getTempFile gives image1.jpg, the same file openCamera hands the
	 * camera for a heart, so the crop works on the latest shot. isMale picks result code 3 or 4.
	 */
	private void startCropActivity(boolean isMale, int parameter) {
		File file = getTempFile(this, parameter);
		if (file != null) {
			Uri outPutFileUri = Uri.fromFile(file);
			try {
				Intent intent = new Intent("com.android.camera.action.CROP");

				intent.setDataAndType(outPutFileUri, "image/*");
				intent.putExtra("crop", "true");
				// Asks for a square crop returned as a 256x256 bitmap in the "data" extra, which
				// handleCropResult reads for the hearts.
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 256);
				intent.putExtra("outputY", 256);

				intent.putExtra("return-data", true);

				if (isMale) {
					startActivityForResult(intent, 3);
				} else {
					startActivityForResult(intent, 4);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * From Gallery Or camera
	 * 
	 * */
	protected void chooseOptions(final int parameter) {
		// The dialog can't be cancelled, so only its three buttons close it; each listener
		// receives the dialog, and the gallery and camera listeners also receive parameter.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.choose_options);
		dialog.setCancelable(false);
		dialog.setTitle("Please Select");
		Button gallery = (Button) dialog.findViewById(R.id.from_gallery);
		Button camera = (Button) dialog.findViewById(R.id.camera);
		Button cancle = (Button) dialog.findViewById(R.id.cancle);

		gallery.setOnClickListener(new GalleryChoiceListener(this, dialog,
				parameter));
		camera.setOnClickListener(new CameraChoiceListener(this, dialog,
				parameter));

		cancle.setOnClickListener(new DismissListener(this, dialog));

		dialog.show();
	}

	/**
	 * Opens Gallery
	 * 
	 **/
	protected void openGallery(int parameter) {
		// parameter doubles as the request code, so it must be a code that onActivityResult treats
		// as a pick: 0, 2 or 7. Code 7 is the background and gets no crop extras, while the others
		// ask the picker for a 200x150 crop.
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra("output", MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
		if (parameter != 7) {
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 0);
			intent.putExtra("aspectY", 0);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 150);
		}

		intent.putExtra("return-data", true);

		startActivityForResult(intent, parameter);
	}

	/**
	 * Open camera
	 * 
	 **/
	protected void openCamera(int requestNumber, int parameter) {
		// The output extra makes the camera write the full picture to the temp file. requestNumber
		// must be one that onActivityResult carries on: 1 or 5 lead to the crop of image1.jpg, and
		// 6 leads to reading tempBackground.jpg.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File file = getTempFile(this, parameter);
		imageUri = Uri.fromFile(file);
		intent.putExtra("output", imageUri);
		intent.putExtra("index", 0);

		startActivityForResult(intent, requestNumber);

	}

	/**
	 * The folder is a package-named directory on mounted external storage, or the app-private
	 * directory otherwise; mkdir creates only one level. The male and female hearts share
	 * image1.jpg, so only one heart shot can be in progress at a time.
	 */
	protected File getTempFile(CaptureImage captureImage, int parameter) {
		File filedir = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			filedir = new File(externalStoragePath, getPackageName());

		} else {
			ContextWrapper contextWrapper = new ContextWrapper(this);
			filedir = contextWrapper.getDir(getPackageName(),
					Context.MODE_PRIVATE);
		}

		if (!filedir.exists()) {
			filedir.mkdir();
		}
		String fileName;
		if (parameter == 3) {
			fileName = "tempBackground.jpg";
		} else {
			fileName = "image1.jpg";
		}
		File file = new File(filedir, fileName);

		return file;
	}

	@Override
	protected void onResume() {
		// A new banner is built on every resume, any exception is swallowed, and super.onResume
		// still runs afterwards.
		try {
			// Create an ad.
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitId);

			// Add the AdView to the view hierarchy.
			FrameLayout banner = (FrameLayout) findViewById(R.id.banner);
			// The banner of an earlier resume makes way for this one.
			banner.removeAllViews();
			banner.addView(adView);

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} catch (Exception e) {

		}
		super.onResume();

	}

	/**
	 * Writes a 1024x1024 JPEG copy to resizedPath plus "background.jpg" for parameter 3, or plus
	 * "heartImage.jpg" otherwise, and returns its path, or null on an I/O failure. resizedPath
	 * must end with a separator because the file name is appended. Reassigning bitmapImage changes
	 * only the local reference, not the caller's bitmap.
	 */
	public String resizeImage(Bitmap bitmapImage, String resizedPath,
			int parameter) {
		try {
			bitmapImage = Bitmap
					.createScaledBitmap(bitmapImage, 1024, 1024, true);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			File resizeDir = new File(resizedPath);
			if (!resizeDir.exists()) {
				resizeDir.mkdir();
			}
			File resizedImagePath;
			if (parameter == 3) {
				resizedImagePath = new File(resizedPath + "background.jpg");
			} else {
				resizedImagePath = new File(resizedPath + "heartImage.jpg");
			}
			// createNewFile returns false when the file already exists, and the stream then
			// overwrites it, so a new choice replaces the previous copy.
			resizedImagePath.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(
					resizedImagePath);
			fileOutputStream.write(outStream.toByteArray());
			fileOutputStream.close();
			return resizedImagePath.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Removes the highlight from thumbnails 0 to 8 by making their background transparent;
	 * onCreate sets that highlight with the brightbg drawable.
	 */
	public void unCheckAppBackgrounds() {
		// fully transparent white
		background0.setBackgroundColor(0x00FFFFFF);
		background1.setBackgroundColor(0x00FFFFFF);
		background2.setBackgroundColor(0x00FFFFFF);
		background3.setBackgroundColor(0x00FFFFFF);
		background4.setBackgroundColor(0x00FFFFFF);
		background5.setBackgroundColor(0x00FFFFFF);
		background6.setBackgroundColor(0x00FFFFFF);
		background7.setBackgroundColor(0x00FFFFFF);
		background8.setBackgroundColor(0x00FFFFFF);

	}
}
