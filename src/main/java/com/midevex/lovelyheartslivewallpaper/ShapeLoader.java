package com.midevex.lovelyheartslivewallpaper;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Builds Box2D bodies from named shape definitions loaded by open. Every body made from the same
 * name shares that name's stored vertex arrays.
 */
public final class ShapeLoader
{
    private HashMap definitions;
    private float scaleX;
    private float scaleY;
    
    // The number of pixels per meter.
    private float pixelsPerMeter;

    /**
     * Places the body at the sprite's scene center and attaches one fixture per polygon, all using
     * the caller's fixtureDef. Call open first so the name has an entry.
     */
    public final Body createBody(String name, Sprite sprite, PhysicsWorld world, FixtureDef
            fixtureDef)
    {
        // Find the bodyData in the map.
        BodyData bodyData = (BodyData)this.definitions.get(name);

        // Create a BodyDef and a body.
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyData.dynamic ? BodyDef.BodyType.DynamicBody :
            BodyDef.BodyType.StaticBody;
        
        float[] center = sprite.getSceneCenterCoordinates();

        // Pixels to meters: a center at 320 px with 32 pixels per meter gives 10 m.
        bodyDef.position.x = center[ 0 ] / this.pixelsPerMeter;
        bodyDef.position.y = center[ 1 ] / this.pixelsPerMeter;

        Body body = world.createBody(bodyDef);
        
        FixtureData[] fixtures = bodyData.fixtures;
        // Create a fixture for each polygon of each fixture and attach it to the body.
        for( int j = 0; j < fixtures.length; j++ )
        {
        	FixtureData fixtureData = fixtures[j];
            for( int k = 0; k < fixtureData.polygons.length; k++ )
            {
            	PolygonShape polygonShape = new PolygonShape();
            	Vector2[] vertices = fixtureData.polygons[k].vertices;
            	// Read for each polygon, so the body matches the sprite's current scale.
            	this.scaleX = sprite.getScaleX();
            	this.scaleY = sprite.getScaleY();
            	// Scale the shared vertices to the sprite, then restore them afterwards.
            	for (int p = 0; p < vertices.length; p++) {
            		vertices[p].x = vertices[p].x * this.scaleX;
            		vertices[p].y = vertices[p].y * this.scaleY;
            	}
            	polygonShape.set(fixtureData.polygons[k].vertices);
            	// Undo the scaling in place so the stored definition stays unscaled for the next
            	// body. Otherwise the scales would compound across calls.
            	for (int p = 0; p < vertices.length; p++) {
            		vertices[p].x = vertices[p].x / this.scaleX;
            		vertices[p].y = vertices[p].y / this.scaleY;
            	}
            	// The same fixtureDef serves every polygon. Only its shape changes, so all
            	// fixtures share its other settings.
            	fixtureDef.shape = polygonShape;
                body.createFixture(fixtureDef);

                // The shape is only needed to create the fixture, and disposing it frees its
                // native memory on each pass.
                polygonShape.dispose();
            }
        }

        return body;
    }

    // Create a new ShapeLoader.
    public ShapeLoader()
    {
        // A map storing each body's data.
        this.definitions = new HashMap();
        // Set the number of pixels per meter to a default value.
        this.pixelsPerMeter = 32.0f;
    }

    public final void open(Context context, String fullName)
    {
    	SAXParserFactory factory = SAXParserFactory.newInstance();

    	try
    	{
    		InputStream input = context.getAssets().open(fullName);
    		factory.newSAXParser().parse(input, new BodyDefinitionHandler(this.definitions, this.pixelsPerMeter));
    		input.close();
    	}
    	catch (Exception e)
    	{
    		// Failures are only printed, and open returns normally either way.
    		e.printStackTrace();
    	}
    }
}
