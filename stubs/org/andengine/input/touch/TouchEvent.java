/* Stand-in for AndEngine's TouchEvent (outside code, not served): a touch at a point of the scene. */
package org.andengine.input.touch;

public class TouchEvent {
	private final float mX, mY;

	public TouchEvent(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
