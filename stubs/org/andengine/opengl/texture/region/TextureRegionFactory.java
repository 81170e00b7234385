/* Stand-in for AndEngine's TextureRegionFactory (outside code, not served): places a source in an
 * atlas and gives the region that covers it. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegionFactory {
	/** Rotated regions are not modelled: pRotated is not used. */
	public static TextureRegion createFromSource(final BitmapTextureAtlas pTextureAtlas, final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTextureX, final int pTextureY, final boolean pRotated) {
		pTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, pTextureX, pTextureY);
		return new TextureRegion(pTextureAtlas, pTextureX, pTextureY, pTextureAtlasSource.getTextureWidth(), pTextureAtlasSource.getTextureHeight());
	}
}
