/*
 * Shows the live wallpaper through Phone at a desired size of 2160x1920, then checks the scene it
 * builds, the heart physics and the rebuild when preferences change. Images are checked by size or
 * by their centre colour, read back from the atlas source placed at a region's position. The
 * physics tests step frames, place bodies in meters at 32 pixels each, and read velocities,
 * rotation and the rotating flags. A hand-made Contact feeds ContactHandler directly, and the
 * tests that touch the wallpaper join the scene's thread so its spin task has ended before they
 * check.
 */
package com.midevex.lovelyheartslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.midevex.manager.ResourceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	/**
	 * The centre colours expected, without alpha, from the bg1 and bg4 backgrounds and the heart1
	 * and heart4 images.
	 */
	static final int BG1 = 0xAD1457, BG4 = 0x00838F, HEART1 = 0xE53935, HEART4 = 0xFF7043;

	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** The colour at the centre of what a region shows, read back from its atlas. */
	static int colour(ITextureRegion shown) {
		// An atlas may hold several sources; the one placed at the region's own texture position
		// is the image the region shows.
		TextureRegion region = (TextureRegion) shown;
		for (IBitmapTextureAtlasSource source : region.getTexture().getTextureAtlasSources()) {
			if (source.getTextureX() == region.getTextureX() && source.getTextureY() == region.getTextureY()) {
				return centre(source.onLoadBitmap(Bitmap.Config.ARGB_8888));
			}
		}
		throw new AssertionError("the region shows no source");
	}

	/** The colour at a bitmap's centre, without alpha. */
	static int centre(Bitmap bitmap) {
		// For a 1080x1920 bitmap this reads pixel (540, 960).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
	}

	static Bitmap solid(int width, int height, int colour) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	static File png(File file, Bitmap bitmap) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** An image as CaptureImage stores a heart: Base64 of a JPEG. */
	static String base64Jpeg(int colour) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Quality 100 keeps the JPEG close to the solid colour, though the tests still compare
		// with a margin.
		solid(64, 64, colour).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		return Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT);
	}

	static Sprite image(Sprite heart) {
		// The picture inside a heart is the heart sprite's first child.
		return (Sprite) heart.getChildren().get(0);
	}

	static void assertVelocity(float x, float y, Body body) {
		// The 0.01 margin absorbs float error in Box2D's velocities.
		assertEquals(x, body.getLinearVelocity().x, 0.01);
		assertEquals(y, body.getLinearVelocity().y, 0.01);
	}

	@Test
	public void shownWallpaperBuildsTheSceneFromThePresets() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene scene = phone.scene();
		Sprite background = scene.getBackground().getSprite();
		assertEquals(1080, background.getWidth(), 0);
		assertEquals(1920, background.getHeight(), 0);
		assertEquals(BG1, colour(background.getTextureRegion()));
		assertEquals(HEART1, colour(WallpaperScene.maleSprite.getTextureRegion()));
		assertEquals(HEART1, colour(WallpaperScene.femaleSprite.getTextureRegion()));
		// The male heart starts at (540, 960), the background's centre, and the female 80 pixels
		// left and 150 pixels up from it.
		assertEquals(540, WallpaperScene.maleSprite.getX(), 0);
		assertEquals(960, WallpaperScene.maleSprite.getY(), 0);
		assertEquals(460, WallpaperScene.femaleSprite.getX(), 0);
		assertEquals(810, WallpaperScene.femaleSprite.getY(), 0);
		assertEquals(3.375, WallpaperScene.maleSprite.getScaleX(), 0);
		// With no heart image stored, both hearts show the resource manager's default image.
		assertSame(ResourceManager.getInstance().defaultImage, image(WallpaperScene.maleSprite).getTextureRegion());
		assertSame(ResourceManager.getInstance().defaultImage, image(WallpaperScene.femaleSprite).getTextureRegion());
		assertEquals(4, scene.getChildren().stream().filter(child -> child instanceof Rectangle).count());
	}

	@Test
	public void shownWallpaperTakesAStoredFileBackgroundAndHeartImage() throws Exception {
		File file = png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen.png"), solid(300, 500, Color.GREEN));
		// The background is stored as a file path and the male heart as Base64 JPEG, while the
		// female heart stays unset.
		prefs.edit().putString("imageEncode_background", file.getPath()).putString("imageEncode", base64Jpeg(Color.RED)).commit();
		Phone phone = new Phone(2160, 1920);
		ITextureRegion background = phone.scene().getBackground().getSprite().getTextureRegion();
		assertEquals(300, background.getWidth(), 0);
		assertEquals(500, background.getHeight(), 0);
		assertEquals(0x00FF00, colour(background));
		Sprite maleImage = image(WallpaperScene.maleSprite);
		// The male picture uses the texture the service built from the stored image.
		assertSame(phone.service.maleTexture, maleImage.getTextureRegion());
		// Half the heart image's 64x56, made round.
		assertEquals(32, maleImage.getWidth(), 0);
		assertEquals(28, maleImage.getHeight(), 0);
		assertTrue(Color.red(colour(maleImage.getTextureRegion())) > 240);
		assertSame(ResourceManager.getInstance().defaultImage, image(WallpaperScene.femaleSprite).getTextureRegion());
	}

	@Test
	public void heartsMoveAndBounceOffTheWallsAtSixPerAxis() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene scene = phone.scene();
		// At every one of 180 frames, both hearts must stay strictly inside the 1080x1920
		// background.
		for (int i = 0; i < 180; i++) {
			phone.frames(1);
			for (Sprite heart : new Sprite[] { WallpaperScene.maleSprite, WallpaperScene.femaleSprite }) {
				assertTrue(heart.getX() > 0 && heart.getX() < 1080 && heart.getY() > 0 && heart.getY() < 1920);
			}
		}
		// The male heart went up and right, off the right wall; the female down and left, off the left.
		assertVelocity(-6, 6, scene.maleBody);
		assertVelocity(6, -6, scene.femaleBody);
	}

	@Test
	public void wallContactSnapsEachAxisToSixKeepingItsSign() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene scene = phone.scene();
		// Positions are pixels divided by 32. The female is parked still at (800, 1500), away from
		// the male, and the male is put 150 pixels from the left wall, moving left.
		scene.femaleBody.setTransform(800 / 32f, 1500 / 32f, 0);
		scene.femaleBody.setLinearVelocity(0, 0);
		scene.maleBody.setTransform(150 / 32f, 960 / 32f, 0);
		scene.maleBody.setLinearVelocity(-3, 0);
		phone.frames(40);
		// (-3, 0) became (-6, -6) on the left wall, which turned it back.
		assertVelocity(6, -6, scene.maleBody);
	}

	/** A contact as Box2D may report it, with its fixtures in the given order. */
	static Contact contact(Fixture a, Fixture b) {
		// Only the two fixture getters are overridden; the world is null and the address is 0.
		return new Contact(null, 0) {
			@Override
			public Fixture getFixtureA() {
				return a;
			}

			@Override
			public Fixture getFixtureB() {
				return b;
			}
		};
	}

	@Test
	public void contactsReportedWithTheFixturesTheOtherWayRoundAreHandledAlike() throws Exception {
		WallpaperScene scene = new Phone(2160, 1920).scene();
		// A static body whose user data is "wall", with one 2x2 meter box fixture, since setAsBox
		// takes half extents.
		Body wall = WallpaperScene.physicsWorld.createBody(new BodyDef());
		wall.setUserData("wall");
		PolygonShape box = new PolygonShape();
		box.setAsBox(1, 1);
		Fixture wallFixture = wall.createFixture(box, 0);
		Fixture male = scene.maleBody.getFixtureList().get(0);
		ContactHandler handler = new ContactHandler(scene);
		scene.maleBody.setLinearVelocity(-3, 0);
		handler.beginContact(contact(male, wallFixture));
		// Male first and wall second: the male's (-3, 0) becomes (-6, -6).
		assertVelocity(-6, -6, scene.maleBody);
		handler.beginContact(contact(scene.femaleBody.getFixtureList().get(0), male));
		// Female first and male second: the female still ends at (-6, -6) and the male sprite gets
		// exactly one spin modifier, so the order of the fixtures changes neither outcome.
		assertVelocity(-6, -6, scene.femaleBody);
		assertEquals(1, WallpaperScene.maleSprite.getEntityModifiers().size());
	}

	@Test
	public void heartsThatMeetBothSpinAFullTurn() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene scene = phone.scene();
		// The hearts start overlapping, so they meet on the first frame.
		phone.frames(1);
		// One frame in, both flags are set, the male moves at (6, 6) and the female at (-6, -6).
		assertTrue(scene.maleRotating && scene.femaleRotating);
		assertVelocity(6, 6, scene.maleBody);
		assertVelocity(-6, -6, scene.femaleBody);
		phone.frames(29);
		// A full turn takes one second, so after 30 frames each sprite is halfway, at 180 degrees
		// in either direction.
		assertEquals(180, Math.abs(WallpaperScene.maleSprite.getRotation()), 1);
		assertEquals(180, Math.abs(WallpaperScene.femaleSprite.getRotation()), 1);
		phone.frames(31);
		// After 61 frames in all, the spin has ended and both flags are cleared.
		assertFalse(scene.maleRotating || scene.femaleRotating);
	}

	@Test
	public void touchOffTheFemaleHeartSpinsBothForASecond() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene scene = phone.scene();
		// A touch on the female heart's position does not start the spin.
		phone.touch(460, 810);
		assertFalse("the female heart takes the touch", scene.started);
		phone.touch(100, 1800);
		assertTrue(scene.started);
		phone.frames(6);
		// 15 rad/s for a tenth of a second, turned clockwise in degrees.
		assertEquals(-Math.toDegrees(1.5), WallpaperScene.maleSprite.getRotation(), 1);
		// Waits for the spin task, which stops the bodies' rotation and resets their angle.
		scene.thread.join();
		assertFalse(scene.started);
		assertEquals(0, scene.maleBody.getAngularVelocity(), 0);
		assertEquals(0, scene.femaleBody.getAngle(), 0);
		phone.frames(30);
		// The turn starts where the fast spin left the sprites.
		assertEquals(-Math.toDegrees(1.5) + 180, WallpaperScene.maleSprite.getRotation(), 2);
		assertEquals(-Math.toDegrees(1.5) + 180, WallpaperScene.femaleSprite.getRotation(), 2);
		phone.frames(31);
		assertFalse(scene.maleRotating || scene.femaleRotating);
	}

	@Test
	public void afterTheFirstTouchContactsOnlyLowerRestitution() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene scene = phone.scene();
		phone.touch(100, 1800);
		phone.frames(1);
		// After the first touch, contact sets restitution to 0.5 and starts no spin, and the male
		// moves at 7 per axis instead of 6.
		assertEquals(0.5f, scene.maleBody.getFixtureList().get(0).getRestitution(), 0);
		assertFalse(scene.maleRotating || scene.femaleRotating);
		assertVelocity(7, 7, scene.maleBody);
		// Joined so that the spin task started by the touch ends within this test.
		scene.thread.join();
	}

	@Test
	public void changedImageRebuildsTheSceneWhenShownAgain() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene before = phone.scene();
		prefs.edit().putString("imageEncode_background", "bg4.png").putString("imageEncode_heart", "heart4.png").commit();
		// A commit alone does not rebuild anything; the old scene stays until the wallpaper is
		// shown again.
		assertSame(before, phone.scene());
		phone.reshow();
		assertNotSame(before, phone.scene());
		assertEquals(BG4, colour(phone.scene().getBackground().getSprite().getTextureRegion()));
		assertEquals(HEART4, colour(WallpaperScene.maleSprite.getTextureRegion()));
	}

	@Test
	public void onlyTheThreeImageKeysMarkTheSceneForARebuild() throws Exception {
		Phone phone = new Phone(2160, 1920);
		WallpaperScene before = phone.scene();
		// imageEncode_heart is not one of the three keys, so this change alone leaves the scene in
		// place.
		prefs.edit().putString("imageEncode_heart", "heart2.png").commit();
		phone.reshow();
		assertSame(before, phone.scene());
		for (String key : new String[] { "imageEncode", "imageEncode_female" }) {
			prefs.edit().putString(key, base64Jpeg(Color.BLUE)).commit();
			phone.reshow();
			assertNotSame(before, phone.scene());
			// Each later key is compared against the scene that the previous key produced.
			before = phone.scene();
		}
	}
}
