/* Stand-in for AndEngine's IUpdateHandler (outside code, not served): work done every frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
