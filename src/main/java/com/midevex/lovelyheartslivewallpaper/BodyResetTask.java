/*
 * When run, sets a Box2D body's transform to its own world centre with angle zero, which clears
 * the body's rotation.
 */
package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.physics.box2d.Body;

final class BodyResetTask implements Runnable {

	final WallpaperScene owner;
	private final Body body;
	BodyResetTask(WallpaperScene owner, Body body) {
		this.owner = owner;
		this.body = body;
	}

	@Override
	public final void run() {
		body.setTransform(body.getWorldCenter(), 0);
	}
}
