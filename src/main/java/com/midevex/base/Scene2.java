package com.midevex.base;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneType;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of the app's scenes. It takes the loaded resources from ResourceManager and builds the
 * scene's content at once.
 */
public abstract class Scene2 extends Scene {
	protected ResourceManager resourceManager;
	protected VertexBufferObjectManager vbom;

	public Scene2() {
		resourceManager = ResourceManager.getInstance();
		vbom = resourceManager.vertexBufferObjectManager;
		createScene();
	}

	public abstract void createScene();

	public abstract SceneType getSceneType();

	public abstract void onBackKeyPressed();
}
