/* Stand-in for AndEngine's AssetBitmapTextureAtlasSource (outside code, not served): an image in
 * the app's assets, read once and as large as the image. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Bitmap mBitmap;

	private AssetBitmapTextureAtlasSource(final Bitmap pBitmap) {
		super(0, 0, pBitmap.getWidth(), pBitmap.getHeight());
		this.mBitmap = pBitmap;
	}

	/**
	 * Decodes the whole image here and throws IllegalArgumentException when reading fails, unlike
	 * AndEngine, which reads only the size here, logs a failure and decodes on load.
	 */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			return new AssetBitmapTextureAtlasSource(BitmapFactory.decodeStream(in));
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
	}

	@Override
	public AssetBitmapTextureAtlasSource deepCopy() {
		return new AssetBitmapTextureAtlasSource(this.mBitmap);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		return this.mBitmap.copy(pBitmapConfig, false);
	}
}
