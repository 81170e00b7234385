/* Stand-in for AndEngine's Color (outside code, not served). */
package org.andengine.util.adt.color;

public class Color {
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}
}
