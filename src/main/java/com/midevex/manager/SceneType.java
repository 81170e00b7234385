/*
 * Lists the kinds of scene; SCENE_MENU is its only value.
 */
package com.midevex.manager;

public enum SceneType {
	SCENE_MENU
}
