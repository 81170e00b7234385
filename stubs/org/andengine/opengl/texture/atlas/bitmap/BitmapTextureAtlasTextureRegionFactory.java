/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (outside code, not served):
 * reads an image from the assets under the base path; the region takes the image's size. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), sAssetBasePath + pAssetPath);
		final TextureRegion region = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight());
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, region);
		return region;
	}
}
