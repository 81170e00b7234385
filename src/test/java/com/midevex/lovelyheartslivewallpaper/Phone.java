package com.midevex.lovelyheartslivewallpaper;

import android.app.WallpaperManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.midevex.manager.SceneManager;

import java.lang.reflect.Field;

import org.andengine.engine.Engine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's part for the live wallpaper: the launcher's desired size, and the wallpaper system
 * that creates the service and its engine, shows and hides it, and passes touches; frames come
 * at 60 per second.
 */
final class Phone {
	final MainActivity service;
	final WallpaperService.Engine wallpaper;

	Phone(int desiredWidth, int desiredHeight) throws ReflectiveOperationException {
		WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).suggestDesiredDimensions(desiredWidth, desiredHeight);
		service = Robolectric.buildService(MainActivity.class).create().get();
		wallpaper = service.onCreateEngine();
		wallpaper.onCreate(null);
		// On a phone each wallpaper service runs in a process of its own (onDestroy ends it), so
		// the SceneManager singleton is new. Here one JVM runs many, so it is pointed at this one.
		Field engine = SceneManager.class.getDeclaredField("engine");
		engine.setAccessible(true);
		engine.set(SceneManager.getInstance(), service.getEngine());
		wallpaper.onVisibilityChanged(true);
	}

	Engine engine() {
		return service.getEngine();
	}

	WallpaperScene scene() {
		return (WallpaperScene) engine().getScene();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			engine().onUpdate(1 / 60f);
		}
	}

	void touch(float x, float y) {
		wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Hidden and shown again, as when the user leaves the home screen and comes back. */
	void reshow() {
		wallpaper.onVisibilityChanged(false);
		wallpaper.onVisibilityChanged(true);
	}
}
