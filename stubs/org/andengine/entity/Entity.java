/* Stand-in for AndEngine's Entity (outside code, not served): a node of the scene, placed by its
 * centre, with size, scale, rotation, children, entity modifiers and update handlers. Each frame
 * runs its modifiers, then its update handlers, then its children. Nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mRotation, mScaleX = 1, mScaleY = 1;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	/** Without rendering the colour isn't kept. */
	public void setColor(final Color pColor) {
	}

	/** Entities are placed in the scene's frame, so their centre is their position. */
	@Override
	public float[] getSceneCenterCoordinates() {
		return new float[] { this.mX, this.mY };
	}

	/** Hit test on the scaled bounds around the centre; rotation is not taken into account. */
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - this.mX) <= this.mWidth * this.mScaleX / 2 && Math.abs(pY - this.mY) <= this.mHeight * this.mScaleY / 2;
	}

	/** A touch area keeps the touch only by answering true. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public ArrayList<Entity> getChildren() {
		return this.mChildren;
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public synchronized void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public synchronized ArrayList<IEntityModifier> getEntityModifiers() {
		return new ArrayList<IEntityModifier>(this.mEntityModifiers);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.getEntityModifiers()) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				synchronized (this) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
