/*
 * Tracks the male sprite's 360-degree spin started by DelayedSpinTask. The maleRotating flag on
 * the task's WallpaperScene is true from the modifier's start until it finishes, so the scene can
 * read whether the spin is running.
 */
package com.midevex.lovelyheartslivewallpaper;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class MaleSpinListener implements IEntityModifierListener {
	final DelayedSpinTask owner;
	
	MaleSpinListener(DelayedSpinTask owner)	{
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.owner.maleRotating = false;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.owner.maleRotating = true;
	}
}
