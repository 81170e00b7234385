package com.midevex.lovelyheartslivewallpaper;

import android.app.Dialog;
import android.widget.TextView;

import com.badlogic.gdx.physics.box2d.Body;
import com.example.catalog.CatalogServer;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: the phone's part under Robolectric. It opens the launcher screen with the catalogue
 * stand-in serving the feed, then sets the wallpaper's desired size, shows the live wallpaper, runs
 * frames, passes a touch, and prints what the scene holds after each step.
 * Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		CatalogServer catalog = CatalogServer.start();
		// The catalogue task runs at once, so the launcher has read the feed when it is open.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		System.out.println("Launcher open; catalogue apps read: " + LaunchActivity.apps.size());
		launcher.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		int[] labels = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		for (int label : labels) {
			System.out.println("  exit dialog: " + ((TextView) exit.findViewById(label)).getText());
		}
		catalog.stop();

		Phone phone = new Phone(2160, 1920);
		Sprite background = phone.scene().getBackground().getSprite();
		System.out.println("Wallpaper shown; background " + background.getWidth() + "x" + background.getHeight());
		print("start", phone);
		for (int second = 1; second <= 4; second++) {
			phone.frames(60);
			print("after " + second + " s", phone);
		}
		phone.touch(100, 1800);
		System.out.println("Touched at (100, 1800)");
		phone.frames(30);
		print("half a second later", phone);
		phone.scene().thread.join();
		phone.frames(30);
		print("after the spin task, mid turn", phone);
		phone.frames(60);
		print("one more second", phone);
	}

	static void print(String step, Phone phone) {
		WallpaperScene scene = phone.scene();
		System.out.println(step + ":" + heart(" male", WallpaperScene.maleSprite, scene.maleBody)
				+ heart(" female", WallpaperScene.femaleSprite, scene.femaleBody) + (scene.started ? " spinning" : ""));
	}

	static String heart(String name, Sprite sprite, Body body) {
		return String.format("%s at (%.0f, %.0f) velocity (%.2f, %.2f) angle %.1f", name, sprite.getX(), sprite.getY(),
				body.getLinearVelocity().x, body.getLinearVelocity().y, sprite.getRotation());
	}
}
