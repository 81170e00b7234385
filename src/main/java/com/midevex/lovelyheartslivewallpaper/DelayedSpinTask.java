package com.midevex.lovelyheartslivewallpaper;

import org.andengine.entity.modifier.RotationModifier;

final class DelayedSpinTask implements Runnable {

	final WallpaperScene owner;

	DelayedSpinTask(WallpaperScene owner) {
		this.owner = owner;
	}
	
	/**
	 * Spin both objects for 360 degrees in 1 second.
	 */
	@Override
	public final void run() {
		try {
			// Blocks the running thread for one second before the spin. An interrupt is only
			// logged, and the spin still runs.
			Thread.sleep(1000);
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.owner.maleBody.setAngularVelocity(0);
		this.owner.femaleBody.setAngularVelocity(0);

		WallpaperScene.femaleSprite.registerEntityModifier(new RotationModifier(1, WallpaperScene.femaleSprite.getRotation(), WallpaperScene.femaleSprite.getRotation() + 360, new FemaleSpinListener(this)));
		WallpaperScene.maleSprite.registerEntityModifier(new RotationModifier(1, WallpaperScene.maleSprite.getRotation(), WallpaperScene.maleSprite.getRotation() + 360, new MaleSpinListener(this)));

		// The physics angle is reset to zero while the sprites animate from their shown rotation
		// to that rotation plus 360.
		owner.femaleBody.setTransform(owner.femaleBody.getWorldCenter(), 0);
		owner.maleBody.setTransform(owner.maleBody.getWorldCenter(), 0);

		this.owner.started = false;
	}
}
