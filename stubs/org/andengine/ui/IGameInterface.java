/* Stand-in for AndEngine's IGameInterface (outside code, not served): the callbacks through which
 * a game hands each step of its start back to the engine. */
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
