/* Stand-in for AndEngine's ITextureAtlasBuilder (outside code, not served): places regions in an
 * atlas, or fails when they don't fit. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public interface ITextureAtlasBuilder {
	void build(BitmapTextureAtlas pTextureAtlas, List<TextureRegion> pTextureRegions) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
