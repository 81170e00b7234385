/*
 * Tracks the female sprite's 360-degree spin started by DelayedSpinTask. The femaleRotating flag
 * on the task's WallpaperScene is true from the moment the rotation modifier starts until it
 * finishes, so the scene can read whether the spin is still running.
 */
package com.midevex.lovelyheartslivewallpaper;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class FemaleSpinListener implements IEntityModifierListener  {
	final DelayedSpinTask owner;

	FemaleSpinListener(DelayedSpinTask owner)	{
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.owner.femaleRotating = false;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.owner.femaleRotating = true;
	}
}
