/* Stand-in for AndEngine's WakeLockOptions (outside code, not served). */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
