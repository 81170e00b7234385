/* Stand-in for AndEngine's BaseTextureAtlasSource (outside code, not served): a source's place and
 * size in its texture atlas. */
package org.andengine.opengl.texture.atlas.source;

public abstract class BaseTextureAtlasSource {
	protected int mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	public BaseTextureAtlasSource(final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	public int getTextureX() {
		return this.mTextureX;
	}

	public int getTextureY() {
		return this.mTextureY;
	}

	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	public int getTextureHeight() {
		return this.mTextureHeight;
	}

	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}
}
