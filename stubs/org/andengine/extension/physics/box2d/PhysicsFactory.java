/* Stand-in for AndEngine's Box2D extension PhysicsFactory (outside code, not served): makes a box
 * body of an entity's size at the entity's scene centre. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

public class PhysicsFactory {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	/**
	 * The body starts unturned whatever the entity's rotation, unlike AndEngine, which turns the
	 * box to the entity's rotation.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float[] center = pEntity.getSceneCenterCoordinates();
		final BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = pBodyType;
		boxBodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body boxBody = pPhysicsWorld.createBody(boxBodyDef);
		final PolygonShape boxPoly = new PolygonShape();
		boxPoly.setAsBox(pEntity.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT, pEntity.getHeight() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = boxPoly;
		boxBody.createFixture(pFixtureDef);
		boxPoly.dispose();
		return boxBody;
	}
}
