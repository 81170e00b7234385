/*
 * Tracks the engine's current scene; createMenuScene loads the shared atlas, builds a
 * WallpaperScene and makes it current through setScene.
 */
package com.midevex.manager;

import com.midevex.base.Scene2;
import com.midevex.lovelyheartslivewallpaper.WallpaperScene;

import org.andengine.engine.Engine;

public final class SceneManager {
	private static final SceneManager instance = new SceneManager();
	private Engine engine;
	private Scene2 currentScene,menuScene;
	private SceneType sceneType;

	public static SceneManager getInstance() {
		return instance;
	}

	/**
	 * The engine is copied only once, here, so prepareManager must run before SceneManager is
	 * first referenced.
	 */
	public SceneManager() {
		sceneType = SceneType.SCENE_MENU;
		engine = ResourceManager.getInstance().engine;
	}

	public final void createMenuScene() {
		ResourceManager.getInstance().loadMenuResources();
		menuScene = new WallpaperScene();
		getInstance().setScene(menuScene);
	}

	public final Scene2 getCurrentScene() {
		return this.currentScene;
	}

	public final void setScene(Scene2 scene) {
		engine.setScene(scene);
		currentScene = scene;
		sceneType = scene.getSceneType();
	}
}
