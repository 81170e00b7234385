/*
 * Supplies pixel data to an AndEngine bitmap texture atlas from a bitmap resized using sizes saved
 * in the default SharedPreferences. In rounded mode the bitmap is drawn into a circle of width by
 * height, which defaults to 40 by 40. Otherwise it is scaled to width_background by
 * height_background, which defaults to 320 by 480. The constructor copies the result into pixels,
 * and deepCopy and onLoadBitmap build new bitmaps from that array.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public final class PrefsBitmapSource
extends BaseTextureAtlasSource
implements IBitmapTextureAtlasSource {
    public int height;
    boolean rounded;
    public int width;
    /**
     * Read when each instance is created, so MainActivity.context must be set before the first
     * one.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.context);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    private Bitmap bitmap;
    private int[] pixels;

    public PrefsBitmapSource(Bitmap bitmap, boolean rounded) {
        // Zero is passed for the base class's position and size. This class keeps its own width
        // and height fields.
        super(0, 0, 0, 0);
        this.rounded = rounded;
        this.bitmap = bitmap;
        if (this.rounded) {
            this.height = this.prefs.getInt("height", 40);
            this.width = this.prefs.getInt("width", 40);
        } else if (this.bitmap.getWidth() > 0 && this.bitmap.getHeight() > 0) {
            this.bitmap = Bitmap.createScaledBitmap(this.bitmap, this.prefs.getInt("width_background", 320), this.prefs.getInt("height_background", 480), true);
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
        }
        // One int for each ARGB pixel. For example, 320 by 480 gives 153600 entries.
        this.pixels = new int[this.width * this.height];
        if (rounded) {
            this.bitmap = PrefsBitmapSource.getRoundedCornerBitmap(this.bitmap, this.width, this.height);
        }
        // A stride equal to width packs the rows one after another, which is the layout that
        // onLoadBitmap reads back.
        this.bitmap.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
    }

    // Draws the bitmap clipped to a centered circle of the given size.
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        // For 40 by 40 the circle is centred at (19.5, 19.5) with radius 20. Pixels outside it
        // stay transparent, because a new ARGB_8888 bitmap starts at zero.
        path.addCircle((width - 1.0f) / 2.0f, (height - 1.0f) / 2.0f, Math.min(width, height) / 2.0f, Path.Direction.CCW);
        canvas.clipPath(path);
        // The whole source bitmap is stretched to width by height, so its aspect ratio is not
        // kept.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
        return output;
    }

    @Override
    public final PrefsBitmapSource clone() {
        // Sends the current bitmap back through the constructor, so it is resized, and clipped
        // again if rounded, using the preferences as they are now.
        return new PrefsBitmapSource(Bitmap.createBitmap(this.bitmap), this.rounded);
    }

    @Override
    public final IBitmapTextureAtlasSource deepCopy() {
        // Builds the copy from the stored pixels. For a rounded source, clipping the already
        // circular image again leaves it unchanged.
        return new PrefsBitmapSource(Bitmap.createBitmap(this.pixels, this.width, this.height, Bitmap.Config.ARGB_8888), this.rounded);
    }

    @Override
    public final Bitmap onLoadBitmap(Bitmap.Config config) {
        // Ignores config, always rebuilds an ARGB_8888 bitmap from pixels, and replaces the bitmap
        // field with it.
        this.bitmap = Bitmap.createBitmap(this.pixels, this.width, this.height, Bitmap.Config.ARGB_8888);
        return this.bitmap;
    }

    @Override
    public final Bitmap onLoadBitmap(Bitmap.Config config, boolean mutable) {
        return null;
    }
}
