package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

final class FixtureData {

    // The array of polygons defining the fixture's overall shape.
    public PolygonData[] polygons;
    public FixtureDef fixtureDef;    

    // Set the polygons using a list.
    public final void setPolygons(ArrayList list) {
        // Polygons keep list order. An empty list gives an empty array, so no fixtures are
        // created.
        this.polygons = (PolygonData[])list.toArray(new PolygonData[list.size()]);
    }
}
