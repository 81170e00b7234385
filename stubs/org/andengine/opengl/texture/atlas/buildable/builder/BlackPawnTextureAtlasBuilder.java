/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (outside code, not served): places the
 * regions in rows, left to right, with the given border spacing, spacing between regions and
 * padding around each. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mBorderSpacing = pTextureAtlasBorderSpacing;
		this.mSourceSpacing = pTextureAtlasSourceSpacing;
		this.mSourcePadding = pTextureAtlasSourcePadding;
	}

	/**
	 * Places the regions in list order, row by row, unlike AndEngine, which sorts the sources by
	 * size and packs them into a binary tree, so places can differ.
	 */
	@Override
	public void build(final BitmapTextureAtlas pTextureAtlas, final List<TextureRegion> pTextureRegions) throws TextureAtlasBuilderException {
		final int right = pTextureAtlas.getWidth() - this.mBorderSpacing, bottom = pTextureAtlas.getHeight() - this.mBorderSpacing;
		int x = this.mBorderSpacing, y = this.mBorderSpacing, rowHeight = 0;
		for (final TextureRegion region : pTextureRegions) {
			final int width = (int) region.getWidth() + 2 * this.mSourcePadding, height = (int) region.getHeight() + 2 * this.mSourcePadding;
			if (x + width > right) {
				x = this.mBorderSpacing;
				y += rowHeight + this.mSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || y + height > bottom) {
				throw new TextureAtlasBuilderException("Could not place a " + width + "x" + height + " region in the atlas.");
			}
			region.setTexturePosition(x + this.mSourcePadding, y + this.mSourcePadding);
			x += width + this.mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
