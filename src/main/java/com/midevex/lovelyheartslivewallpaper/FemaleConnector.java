/*
 * Copies the female body's position and rotation onto its sprite on each update, as the two true
 * arguments enable; onUpdate only calls the base class.
 */
package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;

final class FemaleConnector extends PhysicsConnector {
	final WallpaperScene scene;

	FemaleConnector(final WallpaperScene scene,
			IEntity	pEntity, Body pBody) {
		super(pEntity, pBody, true, true);
		this.scene = scene;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
	}

}
