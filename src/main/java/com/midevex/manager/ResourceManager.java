/*
 * Holds the texture regions the wallpaper scene draws: a default image, a heart image from assets,
 * and a background taken from either an asset or an image file. A single instance is created when
 * the class loads, and prepareManager then fills in the engine, activity, camera and buffer
 * manager. loadMenuResources creates the shared atlas, and loadbackgroundImage fills and loads it.
 * MainActivity.context must be set before this class is first used, because the constructor reads
 * preferences through it.
 */
package com.midevex.manager;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.midevex.lovelyheartslivewallpaper.MainActivity;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public final class ResourceManager {
	public ITextureRegion maleImage,backgroundImage,femaleImage,heartImage,defaultImage,customBackgroundImage;

	
	private BuildableBitmapTextureAtlas atlas; 
	public SharedPreferences preferences;

	public MainActivity activity;
	public BoundCamera camera;

	public Engine engine;
	public BlackPawnTextureAtlasBuilder atlasBuilder; 
	public VertexBufferObjectManager vertexBufferObjectManager;

	private static final ResourceManager instance = new ResourceManager();
	
	public ResourceManager() {
		preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.context);
		// In AndEngine the arguments are border spacing, source spacing and source padding, so
		// regions packed with this builder sit one pixel apart.
		atlasBuilder = new BlackPawnTextureAtlasBuilder(0, 1, 0);
	}

	public final void loadMenuResources() {
		// Every later createFromAsset name resolves under assets/gfx/menu/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// activity must already have been set by prepareManager. This atlas packs the default,
		// heart and asset background images, while a file background gets its own atlas below.
		atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR);
	}

	public final void setImagebitmap_background(ITextureRegion backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public final void setImagebitmap_female(ITextureRegion femaleImage) {
		this.femaleImage = femaleImage;
	}

	public final void setImagebitmap_male(ITextureRegion maleImage) {
		this.maleImage = maleImage;
	}

	public final ITextureRegion getImagebitmap_background() {
		return this.backgroundImage;
	}

	public final ITextureRegion getImagebitmap_female() {
		return this.femaleImage;
	}

	public final ITextureRegion getImagebitmap_male() {
		return this.maleImage;
	}

	/**
	 * The first argument is an asset name when 10 characters or shorter and a file path when
	 * longer, as CaptureImage and WallpaperScene tell them apart. The builder passed in is used,
	 * not the atlasBuilder field.
	 */
	public final void loadbackgroundImage(String backgroundImageName,String heartImageName,BlackPawnTextureAtlasBuilder textureAtlasBuilder) {
		defaultImage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,activity, "defaultimage.png");
		if(backgroundImageName.length()<=10){
		customBackgroundImage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,activity, backgroundImageName);
		}
		if(backgroundImageName.length()>10){
			File imageFile = new File(backgroundImageName);
			// The wallpaper width and height held by MainActivity are read through the static
			// context cast and passed to the file source.
			int imageWidth = ((MainActivity)MainActivity.context).wallpaperWidth;
			int imageHeight =  ((MainActivity)MainActivity.context).wallpaperHeight;
			// This separate atlas is loaded straight away and holds the single file region at 0,0,
			// so it never goes through the builder.
			BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,TextureOptions.DEFAULT);
			textureAtlas.load();
			// A path under the external storage root is read with createFromExternalStorage, and
			// any other path goes through the internal-storage variant.
			if(imageFile.toString().contains(Environment.getExternalStorageDirectory().getPath())){
				customBackgroundImage = TextureRegionFactory.createFromSource(textureAtlas, FileBitmapTextureAtlasSource.createFromExternalStorage(MainActivity.context,
						imageFile.toString(), imageWidth,imageHeight), 0, 0, false);}
			else customBackgroundImage = TextureRegionFactory.createFromSource(textureAtlas, FileBitmapTextureAtlasSource.createFromInternalStorage(MainActivity.context,
					imageFile.toString(), imageWidth,imageHeight), 0, 0, false);
			android.util.Log.e("", customBackgroundImage.getHeight()+"\t"+customBackgroundImage.getWidth());
		}
		// The heart image is always taken from assets, whichever branch ran.
		heartImage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,activity, heartImageName);
		try {
			
			// build packs every source queued on atlas and must come before load; if packing
			// fails, the error is logged and load is skipped.
			atlas.build(textureAtlasBuilder);
			atlas.load();			
		}
		catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	
	
	
	public static ResourceManager getInstance() {
		return instance;
	}

	/**
	 * Must run before loadMenuResources and before SceneManager is first used, since both read
	 * these fields.
	 */
	public static void prepareManager(Engine engine, MainActivity activity,BoundCamera camera, VertexBufferObjectManager vertexBufferObjectManager) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}
}
