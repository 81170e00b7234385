/* Stand-in for AndEngine's ITextureRegion (outside code, not served). */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
