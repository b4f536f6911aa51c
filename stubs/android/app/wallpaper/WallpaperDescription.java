// Stand-in, test class path only: Robolectric 4.18.1's WallpaperManager shadow names this class,
// which android-all 15 lacks. The app never uses it.
package android.app.wallpaper;

/**
 * No members here, unlike the platform class of this name.
 */
public final class WallpaperDescription
{
}
