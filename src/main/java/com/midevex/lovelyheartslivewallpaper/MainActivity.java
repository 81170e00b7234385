/*
 * Live wallpaper service built on AndEngine. It caps the engine at 60 fps, sizes a bound camera to
 * half the desired wallpaper width, and hands resource setup and scene creation to ResourceManager
 * and SceneManager. It listens to shared preferences so that a change to any of three image keys
 * marks the scene stale, and onResumeGame then rebuilds the menu scene on the next resume. The
 * setBitmap methods turn a Base64 image stored in preferences into maleTexture or femaleTexture;
 * they need prefs, which is set in onCreateEngineOptions, and mEngine.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public class MainActivity extends BaseLiveWallpaperService implements OnSharedPreferenceChangeListener{

	/**
	 * sceneCreated turns true in onCreateScene; needsSceneRefresh is set by preference changes and
	 * cleared on the next rebuild, so a change made before the scene exists waits until it does.
	 */
	private boolean sceneCreated,needsSceneRefresh;
	public int wallpaperWidth, wallpaperHeight;
	private BoundCamera camera;
	public static Context context;
	public SharedPreferences prefs;
	
	public float zoom;
	ResourceManager resourceManager;
	
	public TextureRegion maleTexture, femaleTexture;
	int frameCount = 0;

	@Override
	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Limits the engine to 60 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Example: a desired minimum of 1440 by 1920 gives a 720 by 1920 camera after the width is
		// halved.
		wallpaperHeight = this.getWallpaperDesiredMinimumHeight();
		wallpaperWidth = this.getWallpaperDesiredMinimumWidth();
		wallpaperWidth /= 2; // use half of the desired minimum width
		zoom = 0f;
		
		context = this;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Registered here so that onSharedPreferenceChanged sees image edits for the rest of the
		// service's life.
		prefs.registerOnSharedPreferenceChangeListener(this);

		resourceManager = new ResourceManager();
		camera = new BoundCamera(0, 0, wallpaperWidth, wallpaperHeight);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		
		WakeLockOptions wakeLockOptions = WakeLockOptions.SCREEN_ON;
		engineOptions.setWakeLockOptions(wakeLockOptions);
        
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// The manager must receive the engine, service, camera and buffer manager before any scene
		// asks for resources; the callback then lets the engine go on to onCreateScene.
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// The flag is set first so that onResumeGame may rebuild the scene from here on.
		sceneCreated = true;
		SceneManager.getInstance().createMenuScene();
		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());
	}

	@Override
	public void onDestroy() {
		// The current scene's back-key handler runs before the base service is destroyed.
		SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		super.onDestroy();
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {	
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onResumeGame() {
		// The flag is cleared before createMenuScene, so a failed rebuild is only printed and is
		// not retried until another image key changes.
		if ((sceneCreated) && (needsSceneRefresh)) {
			try {	
				needsSceneRefresh = false;
				SceneManager.getInstance().createMenuScene();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onResumeGame();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Keys are compared ignoring case; any other key, including width and height, does not
		// trigger a refresh.
		if(key.equalsIgnoreCase("imageEncode_background")||key.equalsIgnoreCase("imageEncode")||key.equalsIgnoreCase("imageEncode_female"))
		{
			needsSceneRefresh = true;
		}
	}
	
	public void setBitmap_female() {
		// An empty string, which is also the default when the key is absent, leaves femaleTexture
		// unchanged.
		String imageEncode = prefs.getString("imageEncode_female", "");
		if(!imageEncode.equalsIgnoreCase(""))	{
			byte[] decodedString = Base64.decode(imageEncode, Base64.DEFAULT);
			Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0,decodedString.length);
			PrefsBitmapSource prefBPS = new PrefsBitmapSource(decodedBitmap, true);
			// The atlas size comes from the stored width and height (40x40 when absent), the
			// bitmap sits at its top-left corner, and the region covers the whole atlas.
			BitmapTextureAtlas bta = new BitmapTextureAtlas(new TextureManager(),prefs.getInt("width", 40),
					 prefs.getInt("height", 40));
			 bta.addTextureAtlasSource(prefBPS, 0, 0);
			 mEngine.getTextureManager().loadTexture(bta);
			 femaleTexture = new TextureRegion(bta, 0, 0, bta.getWidth(),bta.getHeight());
		}
	}
	
	public void setBitmap_male() {
		// Same steps as setBitmap_female but reading the imageEncode key into maleTexture; both
		// use the same width and height keys, so both atlases get the same size.
		String imageEncode = prefs.getString("imageEncode", "");
		if(!imageEncode.equalsIgnoreCase("")) {
			 byte[] decodedString = Base64.decode(imageEncode, Base64.DEFAULT);
			 Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0,decodedString.length);
			 PrefsBitmapSource prefBPS = new PrefsBitmapSource(decodedBitmap, true);
			 BitmapTextureAtlas bta = new BitmapTextureAtlas(new TextureManager(),prefs.getInt("width", 40),
					 prefs.getInt("height", 40));
			 bta.addTextureAtlasSource(prefBPS, 0, 0);
			 mEngine.getTextureManager().loadTexture(bta);
			 maleTexture = new TextureRegion(bta, 0, 0, bta.getWidth(),bta.getHeight());
		}
	}
}
