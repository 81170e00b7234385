/* Stand-in for AndEngine's live wallpaper extension BaseLiveWallpaperService (outside code, not
 * served): the host's part, plainly and with no rendering. The wallpaper engine's onCreate builds
 * the game: engine options, engine, resources, scene and its population, each step started by the
 * callback of the one before; the created scene becomes the engine's scene. Visibility resumes or
 * pauses the game once it is created, and touches go to the engine's scene. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions);

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public synchronized void onResumeGame() {
		this.mEngine.start();
	}

	public synchronized void onPauseGame() {
		this.mEngine.stop();
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperGLEngine();
	}

	protected class BaseWallpaperGLEngine extends Engine {
		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			mEngine = onCreateEngine(onCreateEngineOptions());
			onCreateResources(() -> onCreateScene(pScene -> {
				mEngine.setScene(pScene);
				onPopulateScene(pScene, () -> mGameCreated = true);
			}));
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (mGameCreated) {
				if (pVisible) {
					onResumeGame();
				} else {
					onPauseGame();
				}
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			mEngine.onTouch(pMotionEvent);
		}
	}
}
