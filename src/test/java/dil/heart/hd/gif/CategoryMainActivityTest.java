/*
 * Launches the category screen against the search server that Screens sets up and checks what the
 * grid shows. One test uses a working server, and the other shuts the server down before launch.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cb.background.hd.photos.wallpapers.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryMainActivityTest extends Screens {

    @Test
    public void showsTheGuidesOfTheQuery() throws Exception {
        Activity activity = Screens.launch();
        // The title joins the app name with CATEGORY.
        assertEquals("Wallpapers CATEGORY", activity.getTitle().toString());
        // Every word beside "background" in the stand-in's pins.
        assertEquals(new HashSet<>(Arrays.asList("heart", "love", "red", "pink", "blue", "sky", "flower",
                "cute", "nature", "green", "yellow", "sun", "night", "stars")), new HashSet<>(Screens.texts(activity)));
        // The pb1 progress view is hidden once results arrive.
        assertEquals(View.GONE, activity.findViewById(R.id.pb1).getVisibility());
    }

    @Test
    public void failedRequestToastsAndHidesLoading() throws Exception {
        // Shut down before launch so the search request fails.
        server.shutdown();
        Activity activity = Screens.launch();
        assertEquals("Something went to wrong!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pb1).getVisibility());
        // texts returns an empty list, so no text cells are shown.
        assertEquals("[]", Screens.texts(activity).toString());
    }
}
