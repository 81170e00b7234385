package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

final class PolygonData
{
    // The polygon's vertices.
    public Vector2[] vertices;

    // Convert an ArrayList of Vector2 objects to an array.
    public PolygonData(ArrayList list) {
        // Vertices are stored unscaled. createBody scales them per sprite and then restores them.
        this.vertices = (Vector2[])list.toArray(new Vector2[list.size()]);
    }
}
