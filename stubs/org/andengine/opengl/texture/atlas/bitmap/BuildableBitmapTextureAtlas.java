/* Stand-in for AndEngine's BuildableBitmapTextureAtlas (outside code, not served): sources are
 * collected with their regions first, and placed in the atlas when it is built. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<IBitmapTextureAtlasSource> mPendingSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final ArrayList<TextureRegion> mPendingRegions = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final TextureRegion pTextureRegion) {
		this.mPendingSources.add(pTextureAtlasSource);
		this.mPendingRegions.add(pTextureRegion);
	}

	/**
	 * Returns nothing, unlike AndEngine, whose build returns the atlas itself so that a call such
	 * as load can follow on it.
	 */
	public void build(final ITextureAtlasBuilder pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this, this.mPendingRegions);
		for (int i = 0; i < this.mPendingSources.size(); i++) {
			final TextureRegion region = this.mPendingRegions.get(i);
			this.addTextureAtlasSource(this.mPendingSources.get(i), (int) region.getTextureX(), (int) region.getTextureY());
		}
		this.mPendingSources.clear();
		this.mPendingRegions.clear();
	}
}
