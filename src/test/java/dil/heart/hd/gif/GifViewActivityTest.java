/*
 * Drives the viewer screen against images on the test server, checking display, menu toggle,
 * favourite storage, download, share, wallpaper and the permission request. Work that ends off the
 * main thread is awaited with Screens.idleUntil on a condition. Downloads land in a Wallpapers
 * folder under external storage, which the downloaded helper points to.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cb.background.hd.photos.wallpapers.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GifViewActivityTest extends Screens {
    static Activity view(String url) {
        return Robolectric.buildActivity(GifViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    // Taps the button and runs the main looper until the toast with the text shows.
    static void tapUntilToast(Activity activity, int button, final String toast) throws Exception {
        // The toast text is compared as a string.
        activity.findViewById(button).performClick();
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static File downloaded(String name) {
        // The folder and the name the viewer saves under, with the name taken from the url's last
        // path segment.
        return new File(new File(Environment.getExternalStorageDirectory(), "Wallpapers"), name);
    }

    @Test
    public void showsTheImageAndHidesTheProgress() throws Exception {
        final Activity activity = view(server.url() + "img/p01.png");
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.progress).getVisibility() == View.GONE;
            }
        });
        // Once the progress view is hidden, a decoded bitmap must be in the preview.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_preview)).getDrawable()).getBitmap());
        // A failed fetch hides the progress too.
        final Activity failed = view(server.url() + "img/none.png");
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.findViewById(R.id.progress).getVisibility() == View.GONE;
            }
        });
        // The missing image leaves the preview with no drawable.
        assertEquals(null, ((ImageView) failed.findViewById(R.id.image_preview)).getDrawable());
    }

    @Test
    public void menuButtonTogglesTheMenu() {
        Activity activity = view(server.url() + "img/p01.png");
        View menu = activity.findViewById(R.id.menu_layout);
        activity.findViewById(R.id.fab_new).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.fab_new).performClick();
        // The second tap hides the menu as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }

    @Test
    public void favouriteIsStoredOnce() {
        // Started first so the fav table exists before the viewer writes to it.
        Robolectric.setupActivity(FavActivity.class);
        Activity activity = view(server.url() + "img/p01.png");
        activity.findViewById(R.id.favorite).performClick();
        assertEquals("Favorite Added!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.favorite).performClick();
        assertEquals("Already Favorite Added!", ShadowToast.getTextOfLatestToast());
        // fav.db holds one row after two taps, so the repeat tap adds nothing.
        assertEquals(1, activity.openOrCreateDatabase("fav.db", 0, null).rawQuery("select * from fav", null).getCount());
    }

    @Test
    public void saveDownloadsIntoTheAppFolder() throws Exception {
        Activity activity = view(server.url() + "img/p04.png");
        tapUntilToast(activity, R.id.save, "Download Folder Wallpapers");
        // The file is named p04.png after the url and must not be empty.
        assertEquals(true, downloaded("p04.png").length() > 0);
    }

    @Test
    public void shareSendsTheDownloadedFile() throws Exception {
        // Write access is granted before the share tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity activity = view(server.url() + "img/p05.png");
        activity.findViewById(R.id.share_image).performClick();
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The receiving app may read the stream, which holds the downloaded file.
        InputStream stream = activity.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The stream must match the downloaded p05.png byte for byte.
        assertArrayEquals(Files.readAllBytes(downloaded("p05.png").toPath()), stream.readAllBytes());
    }

    @Test
    @Config(shadows = ShadowWallpaper.class)
    public void setWallpaperHandsTheDecodedImageOn() throws Exception {
        Activity activity = view(server.url() + "img/p06.png");
        tapUntilToast(activity, R.id.set_wallpaper, "Wallpaper Set");
        // The bitmap left in ShadowWallpaper must be 8 pixels wide.
        assertEquals(8, ShadowWallpaper.bitmap.getWidth());
    }

    @Test
    public void failedDownloadToastsErrorAndLeavesNoFile() throws Exception {
        // The p03.png fetch fails here, so the toast reads error.
        Activity activity = view(server.url() + "img/p03.png");
        tapUntilToast(activity, R.id.save, "error");
        // No partial file may remain after the failure.
        assertFalse(downloaded("p03.png").exists());
    }

    @Test
    public void asksForStoragePermission() {
        Activity activity = view(server.url() + "img/p01.png");
        // The first permission in the last request must be external storage write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
