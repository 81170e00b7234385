/* Stand-in for AndEngine's BoundCamera (outside code, not served): the visible part of the scene. */
package org.andengine.engine.camera;

public class BoundCamera {
	private final float mXMin, mYMin, mWidth, mHeight;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
