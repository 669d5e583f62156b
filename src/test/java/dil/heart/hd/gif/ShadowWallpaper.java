/*
 * A Robolectric shadow of WallpaperManager: getInstance hands out a new instance on each call, and
 * setBitmap on any of them stores the bitmap in one static field that tests read back.
 */
package dil.heart.hd.gif;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow can't load on SDK 35 (it names an SDK 36 class);
 * this one keeps the bitmap that is set.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    /**
     * The last bitmap set; it stays until the next setBitmap.
     */
    static Bitmap bitmap;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        ShadowWallpaper.bitmap = bitmap;
    }
}
