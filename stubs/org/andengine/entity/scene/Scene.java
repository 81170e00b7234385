/* Stand-in for AndEngine's Scene (outside code, not served): the root entity. A touch goes first
 * to the registered touch areas that it hits, in the traversal order set; an area that answers
 * true takes it, else the scene's touch listener gets it. Touch binding is not modelled: every
 * event is dispatched by its position. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private SpriteBackground mBackground;

	public SpriteBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final SpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final Entity pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	/** The area registered first is tried first. */
	public void setOnAreaTouchTraversalBackToFront() {
		this.mOnAreaTouchTraversalFrontToBack = false;
	}

	/** The area registered last, drawn on top, is tried first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final int count = this.mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final Entity area = this.mTouchAreas.get(this.mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
			if (area.contains(x, y)) {
				final float localX = (x - area.getX()) / area.getScaleX() + area.getWidth() / 2;
				final float localY = (y - area.getY()) / area.getScaleY() + area.getHeight() / 2;
				if (area.onAreaTouched(pSceneTouchEvent, localX, localY)) {
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
