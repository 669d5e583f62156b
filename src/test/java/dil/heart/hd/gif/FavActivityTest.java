/*
 * Checks the favourites screen using urls saved through the viewer's favourite button. The tests
 * cover the menu route to the screen, when new rows appear, taps that reopen rows, and clearing
 * the list. save returns the controller of the favourites screen it started first, so a test can
 * pause and resume that same instance.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cb.background.hd.photos.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavActivityTest extends Screens {

    String url(int i) {
        // Example: i = 0 gives the server url plus img/p01.png, and i = 1 gives img/p02.png.
        return server.url() + "img/p0" + (i + 1) + ".png";
    }

    // Favourites makes the table, then the viewer saves two urls.
    ActivityController<FavActivity> save() {
        ActivityController<FavActivity> fav = Robolectric.buildActivity(FavActivity.class).setup();
        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(GifViewActivity.class, new Intent().putExtra("url", url(i)))
                    .setup().get().findViewById(R.id.favorite).performClick();
        }
        return fav;
    }

    @Test
    public void favMenuOpensFavourites() throws Exception {
        // Shut down so the screens' searches fail and no response reaches them.
        server.shutdown();
        for (Class<? extends Activity> type : new Class[] {CategoryMainActivity.class, MainActivity.class}) {
            // Each of the two screens must answer the fav menu item by starting FavActivity.
            Activity screen = Robolectric.setupActivity(type);
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.fav));
            assertEquals(FavActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emptyTableThenNewOnesOnResume() {
        // The grid read when the screen started stays empty after the saves.
        ActivityController<FavActivity> fav = save();
        assertEquals(0, Screens.items(fav.get()).size());
        // Only pause and resume reload the grid, which then shows both rows.
        fav.pause().resume();
        assertEquals(2, Screens.items(fav.get()).size());
    }

    @Test
    public void showsSavedUrlsAndTapOpensThem() throws Exception {
        save();
        // A screen started after the saves shows them at once; it gets a null intent.
        FavActivity fav = Screens.start(FavActivity.class, null);
        for (int i = 0; i < 2; i++) {
            Screens.items(fav).get(i).performClick();
            Intent intent = shadowOf(fav).getNextStartedActivity();
            assertEquals(GifViewActivity.class.getName(), intent.getComponent().getClassName());
            // Rows come back in save order, so position i carries url(i).
            assertEquals(url(i), intent.getStringExtra("url"));
        }
    }

    @Test
    public void clearEmptiesTableAndGrid() throws Exception {
        // pause then resume loads the two saved rows before they are cleared.
        FavActivity fav = save().pause().resume().get();
        fav.onOptionsItemSelected(new RoboMenuItem(R.id.clear));
        assertEquals("Clear List", ShadowToast.getTextOfLatestToast());
        // The open grid empties at once, without a resume.
        assertEquals(0, Screens.items(fav).size());
        // Restarted on the emptied table.
        assertEquals(0, Screens.items(Screens.start(FavActivity.class, null)).size());
    }
}
