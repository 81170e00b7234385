/*
 * Tracks the male sprite's turn: maleRotating becomes true when the rotation modifier starts and
 * false when it ends, and ContactHandler starts a new turn only while it is false.
 */
package com.midevex.lovelyheartslivewallpaper;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

final class MaleRotationListener
implements org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener {
	final ContactHandler contactHandler;
	MaleRotationListener(final ContactHandler contactHandler) {
		this.contactHandler = contactHandler;							
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		contactHandler.scene.maleRotating = false;

	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		contactHandler.scene.maleRotating = true;
	}

}
