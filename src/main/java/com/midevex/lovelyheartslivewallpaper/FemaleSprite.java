/*
 * Female heart sprite that WallpaperScene registers as a touch area. Any touch on its area prints
 * a line to standard output and returns true, which tells AndEngine the area handled the event.
 */
package com.midevex.lovelyheartslivewallpaper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class FemaleSprite extends Sprite {
		final WallpaperScene scene;
		FemaleSprite(final WallpaperScene scene, float	pX,
				float	pY, ITextureRegion	pTextureRegion,
				VertexBufferObjectManager	pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.scene = scene;
		}
		
		
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
				System.out.println("TOUCHED");
				return true;	
			
		}

	}
