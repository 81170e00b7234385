/*
 * Male heart sprite that WallpaperScene registers as a touch area; its touch handler passes each
 * event unchanged to the base Sprite, so touches get the default area handling.
 */
package com.midevex.lovelyheartslivewallpaper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class MaleSprite extends Sprite {
	final WallpaperScene scene;
	MaleSprite(final WallpaperScene scene, float	pX, float	pY,
			ITextureRegion	pTextureRegion,
			VertexBufferObjectManager	pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
