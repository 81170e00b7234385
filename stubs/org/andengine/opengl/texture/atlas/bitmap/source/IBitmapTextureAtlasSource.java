/* Stand-in for AndEngine's IBitmapTextureAtlasSource (outside code, not served): gives the bitmap
 * of one texture atlas entry when the atlas is loaded. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getTextureX();

	int getTextureY();

	int getTextureWidth();

	int getTextureHeight();

	void setTexturePosition(int pTextureX, int pTextureY);

	IBitmapTextureAtlasSource deepCopy();

	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);

	default Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig, final boolean pMutable) {
		final Bitmap bitmap = this.onLoadBitmap(pBitmapConfig);
		return pMutable ? bitmap.copy(pBitmapConfig, true) : bitmap;
	}
}
