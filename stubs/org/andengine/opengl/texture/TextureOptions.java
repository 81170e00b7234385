/* Stand-in for AndEngine's TextureOptions (outside code, not served): how a texture is filtered. */
package org.andengine.opengl.texture;

import android.opengl.GLES20;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(GLES20.GL_NEAREST);
	public static final TextureOptions BILINEAR = new TextureOptions(GLES20.GL_LINEAR);

	private final int mFilter;

	private TextureOptions(final int pFilter) {
		this.mFilter = pFilter;
	}
}
