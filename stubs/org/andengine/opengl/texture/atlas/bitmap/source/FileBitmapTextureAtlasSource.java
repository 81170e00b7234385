/* Stand-in for AndEngine's FileBitmapTextureAtlasSource (outside code, not served): an image file,
 * as large as the image; the bitmap is read from the file when the atlas is loaded. The path is
 * taken as given, on either storage. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class FileBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final File mFile;

	FileBitmapTextureAtlasSource(final File pFile, final int pTextureX, final int pTextureY) {
		super(pTextureX, pTextureY, 0, 0);
		this.mFile = pFile;
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pFile.getPath(), bounds);
		this.mTextureWidth = bounds.outWidth;
		this.mTextureHeight = bounds.outHeight;
	}

	public static FileBitmapTextureAtlasSource createFromExternalStorage(final Context pContext, final String pFilePath, final int pTextureX, final int pTextureY) {
		return new FileBitmapTextureAtlasSource(new File(pFilePath), pTextureX, pTextureY);
	}

	public static FileBitmapTextureAtlasSource createFromInternalStorage(final Context pContext, final String pFilePath, final int pTextureX, final int pTextureY) {
		return new FileBitmapTextureAtlasSource(new File(pFilePath), pTextureX, pTextureY);
	}

	@Override
	public FileBitmapTextureAtlasSource deepCopy() {
		return new FileBitmapTextureAtlasSource(this.mFile, this.mTextureX, this.mTextureY);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = pBitmapConfig;
		return BitmapFactory.decodeFile(this.mFile.getPath(), options);
	}
}
