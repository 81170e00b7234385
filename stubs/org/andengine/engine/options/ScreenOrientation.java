/* Stand-in for AndEngine's ScreenOrientation (outside code, not served). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
