/* Stand-in for AndEngine's IEntity (outside code, not served): what the physics connectors,
 * factories and modifiers need of an entity. */
package org.andengine.entity;

public interface IEntity {
	float getWidth();

	float getHeight();

	float[] getSceneCenterCoordinates();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
