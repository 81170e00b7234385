package android.app.wallpaper;

/** Robolectric's wallpaper shadow names this API 36 class; at SDK 35 it must exist to load. */
public class WallpaperDescription {
}
