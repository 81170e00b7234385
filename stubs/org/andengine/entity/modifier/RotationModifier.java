/* Stand-in for AndEngine's RotationModifier (outside code, not served): turns its entity from one
 * rotation to another, evenly over the duration, and tells its listener when it starts and when
 * it finishes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier implements IEntityModifier {
	private final float mDuration, mFromRotation, mToRotation;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
		this.mListener = pListener;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.mListener.onModifierStarted(this, pItem);
		}
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		pItem.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.mListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
