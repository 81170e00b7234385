/* Stand-in for AndEngine's IModifier (outside code, not served): a change applied to an item over
 * time, frame by frame. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
