/* Stand-in for AndEngine's Box2D extension PhysicsConnector (outside code, not served): puts its
 * entity's centre on the body's position and turns the entity with the body, 32 pixels to the
 * meter. Box2D turns counter-clockwise in radians, the entity clockwise in degrees. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

public class PhysicsConnector {
	private final IEntity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final IEntity pEntity, final Body pBody) {
		this(pEntity, pBody, true, true);
	}

	public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mEntity = pEntity;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mEntity.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (this.mUpdateRotation) {
			this.mEntity.setRotation((float) -Math.toDegrees(this.mBody.getAngle()));
		}
	}
}
