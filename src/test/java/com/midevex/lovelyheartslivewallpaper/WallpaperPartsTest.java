/*
 * Robolectric tests of three wallpaper parts on their own: the physics body that ShapeLoader
 * builds for a scaled heart sprite, ResourceManager telling asset names from file paths for
 * background and heart images, and PrefsBitmapSource's round clipping. Colours are checked as RGB
 * through LiveWallpaperTest's colour and solid helpers.
 */
package com.midevex.lovelyheartslivewallpaper;

import static com.midevex.lovelyheartslivewallpaper.LiveWallpaperTest.colour;
import static com.midevex.lovelyheartslivewallpaper.LiveWallpaperTest.solid;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.midevex.manager.ResourceManager;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPartsTest {
	@Test
	public void shapeFileIsReadAndScaledToEachSprite() {
		ShapeLoader loader = new ShapeLoader();
		loader.open(RuntimeEnvironment.getApplication(), "shapes/shapes.xml");
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
		// Scale 2 comes first and 1 after, on the same loader, so each body must follow the
		// sprite's current scale and not one kept from the earlier call.
		for (float scale : new float[] { 2, 1 }) {
			Sprite heart = new Sprite(320, 640, new TextureRegion(null, 0, 0, 64, 56), null);
			heart.setScale(scale);
			Body body = loader.createBody("Heart-icon2_edit", heart, world, new FixtureDef());
			assertEquals(BodyType.DynamicBody, body.getType());
			// The body sits at the sprite's centre in meters, 320 / 32 = 10 and 640 / 32 = 20, the
			// same at both scales.
			assertEquals(10, body.getPosition().x, 0);
			assertEquals(20, body.getPosition().y, 0);
			PolygonShape shape = (PolygonShape) body.getFixtureList().get(0).getShape();
			// Bounds start at 0, which holds because the shape encloses the body's origin; at
			// scale 2, minX comes to -62 / 32 = -1.9375.
			float minX = 0, maxX = 0, minY = 0, maxY = 0;
			Vector2 vertex = new Vector2();
			for (int i = 0; i < shape.getVertexCount(); i++) {
				shape.getVertex(i, vertex);
				minX = Math.min(minX, vertex.x);
				maxX = Math.max(maxX, vertex.x);
				minY = Math.min(minY, vertex.y);
				maxY = Math.max(maxY, vertex.y);
			}
			// The file's pixels around the image's centre, at 32 pixels to the meter, times the scale.
			assertEquals(-31 * scale / 32, minX, 1e-4);
			assertEquals(31 * scale / 32, maxX, 1e-4);
			assertEquals(-28 * scale / 32, minY, 1e-4);
			assertEquals(27 * scale / 32, maxY, 1e-4);
		}
	}

	@Test
	public void resourceManagerReadsShortNamesFromAssetsAndLongOnesAsFiles() throws Exception {
		// Building a Phone sets up the wallpaper service, its engine and SceneManager before
		// ResourceManager is used.
		new Phone(2160, 1920);
		ResourceManager resources = ResourceManager.getInstance();
		File photo = new File(Environment.getExternalStorageDirectory(), "photo-background.png");
		photo.getParentFile().mkdirs();
		// A 120 by 80 yellow PNG on external storage; its full path is the long name that makes
		// loadbackgroundImage read a file.
		LiveWallpaperTest.png(photo, solid(120, 80, Color.YELLOW));
		resources.loadMenuResources();
		resources.loadbackgroundImage(photo.getPath(), "heart2.png", resources.atlasBuilder);
		assertEquals(120, resources.customBackgroundImage.getWidth(), 0);
		assertEquals(80, resources.customBackgroundImage.getHeight(), 0);
		// 0xFFFF00 is Color.YELLOW without its alpha, so the file's own pixels reached the
		// texture.
		assertEquals(0xFFFF00, colour(resources.customBackgroundImage));
		assertEquals(0xD81B60, colour(resources.heartImage));
		resources.loadMenuResources();
		resources.loadbackgroundImage("bg3.png", "heart3.png", resources.atlasBuilder);
		assertEquals(0x283593, colour(resources.customBackgroundImage));
		assertEquals(0x8E24AA, colour(resources.heartImage));
		assertEquals(0x90CAF9, colour(resources.defaultImage));
		// Ten characters are still a name, as CaptureImage tells names from paths.
		resources.loadMenuResources();
		resources.loadbackgroundImage("heart1.png", "heart3.png", resources.atlasBuilder);
		assertEquals(LiveWallpaperTest.HEART1, colour(resources.customBackgroundImage));
	}

	@Test
	public void prefsBitmapSourceClipsTheImageToACircle() {
		MainActivity.context = RuntimeEnvironment.getApplication();
		Bitmap round = new PrefsBitmapSource(solid(100, 100, Color.RED), true).onLoadBitmap(Bitmap.Config.ARGB_8888);
		// Asked for a round image, the 100 by 100 source comes out 40 by 40.
		assertEquals(40, round.getWidth());
		assertEquals(40, round.getHeight());
		// Each corner lies about 28 pixels from the centre (20, 20), outside a circle of radius
		// 20, so it is fully transparent while the centre stays red.
		for (int[] corner : new int[][] { { 0, 0 }, { 39, 0 }, { 0, 39 }, { 39, 39 } }) {
			assertEquals(0, Color.alpha(round.getPixel(corner[0], corner[1])));
		}
		assertEquals(Color.RED, round.getPixel(20, 20));
	}
}
