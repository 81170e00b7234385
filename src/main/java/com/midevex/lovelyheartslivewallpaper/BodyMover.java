/*
 * Holds a body, a destination and a scene so that move() can later ask that scene to move the body
 * to the destination.
 */
package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public final class BodyMover {
    Body body;
    Vector2 destination;
    WallpaperScene target;

    public final void move() {
        this.target.moveTo(this.destination,  this.body);
    }
}
