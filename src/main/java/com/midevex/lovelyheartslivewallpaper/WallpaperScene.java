/*
 * Builds and runs the wallpaper's physics scene, where two heart sprites bounce inside four
 * invisible static walls in a zero-gravity Box2D world. createScene reads the screen size and
 * saved image choices, loads the background and heart textures, creates walls, sprites, bodies and
 * connectors, then installs ContactHandler and makes the scene its own touch listener. The first
 * scene touch sets started, spins both bodies and starts a DelayedSpinTask thread, and
 * ContactHandler reads started, the rotation flags and random from here. onManagedUpdate runs
 * queued BodyMover moves each frame before the base update.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.midevex.base.Scene2;
import com.midevex.manager.SceneType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public final class WallpaperScene extends Scene2 implements SharedPreferences.OnSharedPreferenceChangeListener, IOnSceneTouchListener {
	
	//Physics world
	public static PhysicsWorld physicsWorld;

	//Sprites
	static Sprite femaleSprite;
	/**
	 * Both sprites are static; ContactHandler reaches them through the class, and each createScene
	 * call replaces them.
	 */
	static Sprite maleSprite;

	//Accelerometer
	private SensorManager sensorManager;
	private Sensor sensor;

	//Shape loader
	private ShapeLoader shapeLoader;
	
	//Bodies
	Body femaleBody;
	/**
	 * The user data set on these, "male" and "female", is how ContactHandler tells the hearts
	 * apart.
	 */
	Body maleBody;

	//Physics connectors
	PhysicsConnector femaleConnector;
	PhysicsConnector maleConnector;

	//Shared preferences
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;

	//Random, Fixture & Thread
	Random random;
	/**
	 * Holds the DelayedSpinTask thread started by the first touch.
	 */
	Thread thread;
	/**
	 * One definition serves the walls and both hearts: density 1, friction 0 and restitution 1, so
	 * bounces keep their speed until ContactHandler lowers restitution.
	 */
	FixtureDef fixtureDef;
	
	//Screen width & height
	private int screenWidth, screenHeight;
	
	//Rotation & touch state flags
	boolean femaleRotating, maleRotating, started;
	
	//Max & Min velocity
	int velocityMax = 5, velocityMin = 2, velocityMinNegative = -5, velocityMaxNegative = -2;
	
	//Angular speed
	float angularSpeed = -1;
	
	//Pending moves Array
	ArrayList pendingMoves = new ArrayList();


	/**
	 * Creates the Physics world 
	 */
	public void createPhysicsworld()
	{
		// Zero gravity means bodies move only by their own velocity; the false argument turns off
		// body sleeping, so slow bodies keep being simulated.
		physicsWorld = new PhysicsWorld(new Vector2(0,0), false);		
		// As an update handler the world is stepped with each scene update.
		registerUpdateHandler(physicsWorld);
	}



	@Override
	public void createScene() {
		//Set screen width and height
		screenWidth = ((MainActivity) MainActivity.context).wallpaperWidth;
		screenHeight = ((MainActivity) MainActivity.context).wallpaperHeight;
		preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.context);
		preferencesEditor = preferences.edit();
		
		createPhysicsworld();
		shapeLoader = new ShapeLoader();
		shapeLoader.open(MainActivity.context, "shapes/shapes.xml");
		random = new Random();

		fixtureDef = new FixtureDef();
		fixtureDef.density = 1;
		fixtureDef.friction = 0;
		fixtureDef.restitution = 1f;


		sensorManager = (SensorManager) MainActivity.context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// The screen size is saved so other code can read the background dimensions from
		// preferences.
		preferencesEditor.putInt("width_background", screenWidth);
		preferencesEditor.putInt("height_background", screenHeight);
		preferencesEditor.commit();
		// Both names default to empty when never saved.
		String backgroundImagePreference = preferences.getString("imageEncode_background","");
		String heartImagePreferences = preferences.getString("imageEncode_heart","");
		if(heartImagePreferences.equalsIgnoreCase(""))
		{
			heartImagePreferences = "heart1.png";
		}

		// Names over 10 characters are passed through unchanged; a bundled name such as bg5.png
		// has 7 characters and goes to the later branches.
		if(backgroundImagePreference.length()>10){
			resourceManager.loadbackgroundImage(backgroundImagePreference, heartImagePreferences, resourceManager.atlasBuilder);
			resourceManager.setImagebitmap_background(resourceManager.customBackgroundImage);
		}
		else if(backgroundImagePreference.equalsIgnoreCase("") || heartImagePreferences.equalsIgnoreCase(""))
		{
			// The empty heart name was already replaced above, so this branch runs only for an
			// empty background name, loading bg1.png with heart1.png.
			resourceManager.loadbackgroundImage("bg1.png", "heart1.png",resourceManager.atlasBuilder);
			resourceManager.setImagebitmap_background(resourceManager.customBackgroundImage);
		}
		else{
			resourceManager.loadbackgroundImage(backgroundImagePreference,heartImagePreferences,resourceManager.atlasBuilder);
			resourceManager.setImagebitmap_background(resourceManager.customBackgroundImage);
		}
		// Centred at half the screen size and stretched to the full screen; it is used both as the
		// scene background and as a child entity.
		final Sprite background = new Sprite(screenWidth/2, screenHeight/2, screenWidth,screenHeight,resourceManager.getImagebitmap_background(),vbom);

		setBackground(new SpriteBackground(background));
		attachChild(background);


		//Left Wall
		final float wallthicknessLeft = 0.5f;
		// Each wall is 0.5 units thick and twice the screen length, so it reaches past both ends
		// of its edge.
		final Rectangle left = new Rectangle(0, 0, wallthicknessLeft, screenHeight*2, vbom);
		left.setColor(Color.TRANSPARENT);
		attachChild(left);
		// A static body never moves; the "wall" tag is what ContactHandler checks first.
		final Body leftBody = PhysicsFactory.createBoxBody(physicsWorld, left, BodyType.StaticBody, fixtureDef);
		leftBody.setUserData("wall");
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(left, leftBody));

		//Right wall
		final float wallthicknessRight = 0.5f;
		final Rectangle right = new Rectangle(screenWidth, 0, wallthicknessRight, screenHeight*2, vbom);
		right.setColor(Color.TRANSPARENT);
		attachChild(right);
		final Body rightBody= PhysicsFactory.createBoxBody(physicsWorld, right, BodyType.StaticBody, fixtureDef);
		rightBody.setUserData("wall");
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(right, rightBody));

		//Wall along y = screenHeight
		final float wallthicknessBottom = 0.5f;
		final Rectangle down = new Rectangle(0, screenHeight,screenWidth*2, wallthicknessBottom, vbom);
		down.setColor(Color.TRANSPARENT);
		attachChild(down);
		final Body downBody = PhysicsFactory.createBoxBody(physicsWorld, down, BodyType.StaticBody, fixtureDef);
		downBody.setUserData("wall");
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(down, downBody));

		//Wall along y = 0
		final float wallthicknessTop = 0.5f;
		final Rectangle top = new Rectangle(screenWidth, 0, screenWidth*2, wallthicknessTop, vbom);
		top.setColor(Color.TRANSPARENT);
		attachChild(top);
		final Body topBody= PhysicsFactory.createBoxBody(physicsWorld, top, BodyType.StaticBody, fixtureDef);
		topBody.setUserData("wall");
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(top, topBody));



		maleSprite = new MaleSprite(WallpaperScene.this, screenWidth/2, screenHeight/2, resourceManager.heartImage, vbom);
		// The halves are taken before scaling and truncated: a 65-pixel width is stored as 32.
		preferencesEditor.putInt("width", (int) WallpaperScene.maleSprite.getWidth()/2);
		preferencesEditor.putInt("height", (int) WallpaperScene.maleSprite.getHeight()/2);
		preferencesEditor.commit();
		((MainActivity) MainActivity.context).setBitmap_male();
		// setBitmap_male runs first. A null texture falls back to defaultImage.
		if(((MainActivity) MainActivity.context).maleTexture!=null)
		{
			resourceManager.setImagebitmap_male(((MainActivity) MainActivity.context).maleTexture);
		}
		else{
			resourceManager.setImagebitmap_male(resourceManager.defaultImage);
		}
		// The picture is a child at the sprite's local centre, shifted 2 pixels left, so it moves
		// and scales with the heart.
		final Sprite male = new Sprite((WallpaperScene.maleSprite.getWidth()/2)-2, (WallpaperScene.maleSprite.getHeight()/2), resourceManager.getImagebitmap_male(), vbom);

		maleSprite.attachChild(male);
		// Scale is relative to a 320-pixel-wide screen: a 720-pixel width gives 2.25.
		final float scale = (float)screenWidth/320;

		maleSprite.setScale(scale);
		attachChild(maleSprite);
		this.registerTouchArea(maleSprite);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		// The shape comes from shapes.xml, loaded by shapeLoader earlier in this method, and the
		// body starts at the sprite's position.
		maleBody = shapeLoader.createBody("Heart-icon2_edit", maleSprite, physicsWorld, fixtureDef);
		// The hearts start with opposite velocities, (7, 7) here and (-7, -7) for the female.
		maleBody.setLinearVelocity(7, 7);			
		maleBody.setFixedRotation(true);
		maleBody.setUserData("male");

		maleConnector = new MaleConnector(this, maleSprite, maleBody);
		physicsWorld.registerPhysicsConnector(maleConnector);

		// Placed 80 and 150 pixels off the centre so the two hearts do not start overlapping.
		WallpaperScene.femaleSprite = new FemaleSprite(this, (screenWidth/2)-80, (screenHeight/2)-150, resourceManager.heartImage, vbom);
		((MainActivity) MainActivity.context).setBitmap_female();
		if(((MainActivity) MainActivity.context).femaleTexture!=null)
		{
			resourceManager.setImagebitmap_female(((MainActivity) MainActivity.context).femaleTexture);
		}
		else{
			resourceManager.setImagebitmap_female(resourceManager.defaultImage);
		}
		WallpaperScene.femaleSprite.setScale(scale);
		attachChild(femaleSprite);
		this.registerTouchArea(femaleSprite);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		// Created after setBitmap_female so it uses the chosen female texture or the default.
		final Sprite female = new Sprite((WallpaperScene.femaleSprite.getWidth()/2)-2, (WallpaperScene.femaleSprite.getHeight()/2), resourceManager.getImagebitmap_female(), vbom);
		WallpaperScene.femaleSprite.attachChild(female);	
		femaleBody = shapeLoader.createBody("Heart-icon2_edit", WallpaperScene.femaleSprite, physicsWorld, fixtureDef);
		femaleBody.setUserData("female");			
		femaleBody.setFixedRotation(true);
		femaleBody.setLinearVelocity(-7, -7);

		femaleConnector = new FemaleConnector(this, WallpaperScene.femaleSprite, femaleBody);
		physicsWorld.registerPhysicsConnector(femaleConnector);
		// Installed after every body has user data, which beginContact compares on each contact.
		physicsWorld.setContactListener(new ContactHandler(this));
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setOnAreaTouchTraversalBackToFront();
		// This call replaces the traversal order set on the line before, so touch areas are
		// checked front to back.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListener(this);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		
	}


	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	public void moveTo(Vector2 targetpoint, Body body) {
		// Each call starts a separate thread running BodyResetTask for the given body.
		new Thread(new BodyResetTask(this, body)).start();
	}

	@Override
	public void onBackKeyPressed() {
		// Ends the whole process rather than leaving the scene.
		System.exit(0);
	}

	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Moves run on the update thread in queue order before super, so they apply before this
		// frame's physics step; the clear makes each run once, and any item that is not a
		// BodyMover fails the cast.
		if(pendingMoves != null)
			 if(!pendingMoves.isEmpty())
			 {
				  for(int i=0;i<pendingMoves.size();i++)
				  {
					  BodyMover bodyMover =  (BodyMover) pendingMoves.get(i);	  
					  bodyMover.move();
				  }
				  pendingMoves.clear();
			 }
		    super.onManagedUpdate(pSecondsElapsed);

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the first touch acts; started stays true, so later touches just return true.
		if(!started){
			started = true;
			// Both bodies get an angular velocity of 15 radians per second.
			maleBody.setAngularVelocity(15);
			femaleBody.setAngularVelocity(15);
			thread = new Thread(new DelayedSpinTask(this));
			thread.start();
			
		}
		return true;
		
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// A preference change only prints a line; the scene is not rebuilt.
		System.out.println("CALLED");
		
	}


}
