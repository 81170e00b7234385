/* Stand-in for AndEngine's Engine (outside code, not served): holds the scene and the texture
 * manager, advances the scene by the elapsed time it is given, and passes touches on to it. It
 * renders nothing and runs no thread of its own: the caller's frame clock calls onUpdate. */
package org.andengine.engine;

import android.view.MotionEvent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		this.mRunning = true;
	}

	public void stop() {
		this.mRunning = false;
	}

	/** One frame: the scene advances only while the engine runs. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mRunning && this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Touch coordinates are taken as scene coordinates. */
	public boolean onTouch(final MotionEvent pMotionEvent) {
		return this.mScene != null && this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY()));
	}
}
