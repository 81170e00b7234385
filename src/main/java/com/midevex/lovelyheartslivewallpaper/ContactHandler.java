/*
 * Box2D contact listener that keeps the two hearts bouncing at a steady speed until the scene is
 * first touched. Before that, a hit against a wall, or between male and female, sets the moving
 * bodies' speed to 6 on each axis while keeping each sign, and a heart-on-heart hit also starts a
 * one-second full turn on each sprite not already turning. After the first touch every contact
 * only lowers fixture A's restitution to 0.5.
 */
package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.modifier.RotationModifier;

final class ContactHandler implements ContactListener {
	final WallpaperScene scene;

	ContactHandler(final WallpaperScene scene) {
		this.scene = scene;
	}

	@Override
	public void beginContact(Contact contact) {
		// Box2D may report the two fixtures in either order. They are taken with the wall, or the
		// male heart, as A. equals needs non-null user data, which createScene sets on every body.
		final boolean swap = contact.getFixtureB().getBody().getUserData().equals("wall") || contact.getFixtureA().getBody().getUserData().equals("female");
		final Fixture fixtureA = swap ? contact.getFixtureB() : contact.getFixtureA();
		final Fixture fixtureB = swap ? contact.getFixtureA() : contact.getFixtureB();
		final Body bodyA = fixtureA.getBody();
		final Body bodyB = fixtureB.getBody();
		if(!scene.started){
			
			if(bodyA.getUserData().equals("wall")){
			// Wall restitution 1 keeps the bounce from losing energy.
			fixtureA.setRestitution(1);
			final Vector2 current_velocity = bodyB.getLinearVelocity();
			final Vector2 vect = new Vector2();
			final float velocity = 6;
			// Only signs are kept: a velocity of (-3.2, 0.4) becomes (-6, 6), and a zero component
			// counts as negative, giving -6.
			vect.set(current_velocity.x>0?velocity:-velocity, current_velocity.y>0?velocity:-velocity);
			bodyB.setLinearVelocity(vect);
			bodyB.setFixedRotation(true);
			
			}
			else if(bodyA.getUserData().equals("male") && bodyB.getUserData().equals("female")){
				if(!scene.started){
					final float velocity = 6;
					if(!scene.femaleRotating){
						float angle;
						boolean right;
						// A random direction: a current rotation of 30 gives a target of 390 or
						// -330, one full turn either way.
						right = scene.random.nextBoolean();
						if(right)
							angle = WallpaperScene.femaleSprite.getRotation()+360;
						else
							angle = WallpaperScene.femaleSprite.getRotation()-360;
						// The listener sets femaleRotating while the one-second turn runs, so a
						// hit during it starts no second turn.
						final RotationModifier retModifier = new RotationModifier(1,WallpaperScene.femaleSprite.getRotation(),angle,new FemaleRotationListener(this));
						WallpaperScene.femaleSprite.registerEntityModifier(retModifier);
					}
					if(!scene.maleRotating){
						float angle;
						boolean right = scene.random.nextBoolean();
						if(right)
							angle = WallpaperScene.maleSprite.getRotation()+360;
						else
							angle = WallpaperScene.maleSprite.getRotation()-360;
						final RotationModifier retModifier = new RotationModifier(1,WallpaperScene.maleSprite.getRotation(),angle,new MaleRotationListener(this));   
							WallpaperScene.maleSprite.registerEntityModifier(retModifier);
					}
					// Both hearts, not only bodyB, get the sign-kept speed of 6.
					final Vector2 current_velocity = bodyB.getLinearVelocity();
					Vector2 vect = new Vector2();
					
					vect.set(current_velocity.x>0?velocity:-velocity, current_velocity.y>0?velocity:-velocity);
					bodyB.setLinearVelocity(vect);
					final Vector2 current_velocity2 = bodyA.getLinearVelocity();
					vect = new Vector2();
					vect.set(current_velocity2.x>0?velocity:-velocity, current_velocity2.y>0?velocity:-velocity);
					bodyA.setLinearVelocity(vect);

				}
			}
		}
		else{
			// Uses the contact's own fixture A, not the reordered one.
			contact.getFixtureA().setRestitution(0.5f);
		}
	}




	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold manifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
