/*
 * Checks behaviour shared by the four screens: double back to exit, up navigation, the timed
 * interstitial, the viewer's banner pager and StartApp start-up. StartAppAd.backPresses and
 * adsShown are static counters, so reset zeroes them before each test. reset also starts the
 * search server and shuts it down at once. The helpers start screens with an empty intent, build
 * the viewer with a "url" extra of "x", and advance the main looper in whole seconds.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import cb.background.hd.photos.wallpapers.R;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import searchserver.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    @Before
    public void reset() throws Exception {
        StartAppAd.backPresses = 0;
        StartAppAd.adsShown = 0;
        // Loads fail at once.
        Screens.startServer().shutdown();
    }

    static <T extends Activity> T start(Class<T> type) throws Exception {
        return Screens.start(type, new Intent());
    }

    static ActivityController<GifViewActivity> viewer() {
        // setup runs the create, start and resume steps, so anything those steps schedule is
        // already live.
        return Robolectric.buildActivity(GifViewActivity.class, new Intent().putExtra("url", "x")).setup();
    }

    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        Activity[] screens = {start(CategoryMainActivity.class), start(MainActivity.class),
            start(FavActivity.class), viewer().get()};
        // i indexes category, search, favourites and viewer, in that order. backPresses therefore
        // reaches 1 and then 2, and stays at 2 for the last two screens.
        for (int i = 0; i < 4; i++) {
            ShadowToast.reset();
            // The first press only warns, and the second press, with no looper time in between,
            // finishes the screen.
            screens[i].onBackPressed();
            assertEquals(false, screens[i].isFinishing());
            screens[i].onBackPressed();
            assertTrue(screens[i].isFinishing());
            assertEquals("Please click BACK again to EXITS", ShadowToast.getTextOfLatestToast());
            // Category and search hand the first press to StartApp.
            assertEquals(Math.min(i + 1, 2), StartAppAd.backPresses);
        }
    }

    @Test
    public void backAfterTwoSecondsIsFirstAgain() throws Exception {
        Activity search = start(MainActivity.class);
        search.onBackPressed();
        // Two seconds pass between the presses, so the second counts as a first press again and
        // the screen stays open. Both presses still reach StartApp, giving 2.
        idle(2);
        search.onBackPressed();
        assertEquals(false, search.isFinishing());
        assertEquals(2, StartAppAd.backPresses);
    }

    @Test
    public void upGoesToCategory() throws Exception {
        for (Activity screen : new Activity[] {start(FavActivity.class), viewer().get()}) {
            assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // It goes to navigateUpTo(the parent), which Robolectric does not record.
            assertTrue(screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
            // getParentActivityIntent reads each screen's declared parent, which must be the
            // category screen.
            assertEquals(CategoryMainActivity.class.getName(),
                    screen.getParentActivityIntent().getComponent().getClassName());
        }
    }

    @Test
    public void adShownSixtySecondsAfterCreateAndRestart() {
        ActivityController<GifViewActivity> controller = viewer();
        GifViewActivity viewer = controller.get();
        // Swaps in an interstitial that always reports loaded, so the timed show goes ahead.
        viewer.interstitialAd = loaded(viewer);
        idle(60);
        assertEquals(1, StartAppAd.adsShown);
        // The ad shown must be invalidated afterwards.
        assertTrue(viewer.interstitialAd.isAdInvalidated());
        viewer.interstitialAd = loaded(viewer);
        // The restart must schedule the show again, so another 60 s gives a second show with the
        // fresh ad.
        controller.pause().stop().restart().resume();
        idle(60);
        assertEquals(2, StartAppAd.adsShown);
    }

    private static InterstitialAd loaded(Activity screen) {
        return new InterstitialAd(screen, "p") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }
        };
    }

    @Test
    public void noAdNoShow() throws Exception {
        // With the real ad never loaded, 60 s pass with no show, and the interstitial stays valid.
        CategoryMainActivity category = start(CategoryMainActivity.class);
        idle(60);
        assertEquals(0, StartAppAd.adsShown);
        assertEquals(false, category.interstitialAd.isAdInvalidated());
    }

    // The banner shown after ms of real time (the pager runs on a Timer).
    static Object bannerAfter(GifViewActivity viewer, long ms) throws Exception {
        // The real sleep lets the Timer thread fire, and idle(0) then runs whatever reached the
        // main looper.
        Thread.sleep(ms);
        idle(0);
        return viewer.viewPager.getChildAt(0);
    }

    @Test
    public void pagerSwipesEveryFiveSeconds() throws Exception {
        GifViewActivity viewer = viewer().get();
        // After 5.5 s, item 0 is current and child 0 is a StartApp Banner. After another 5.5 s,
        // item 1 is current and child 0 is an AdView.
        assertTrue(bannerAfter(viewer, 5500) instanceof Banner);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertTrue(bannerAfter(viewer, 5500) instanceof AdView);
        assertEquals(1, viewer.viewPager.getCurrentItem());
    }

    @Test(expected = IllegalStateException.class)
    public void closingTheViewerCancelsItsPagerTimer() {
        // pause, stop and destroy all run before the schedule call, which must throw
        // IllegalStateException.
        GifViewActivity viewer = viewer().pause().stop().destroy().get();
        // A cancelled Timer takes no more tasks.
        viewer.swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0);
    }

    @Test
    public void loadInitsStartApp() throws Exception {
        // The server stays up through launch so the load completes, and it is shut down
        // afterwards.
        SearchServer server = Screens.startServer();
        Activity category = Screens.launch();
        server.shutdown();
        // The SDK must be started with the id from start_app_aduint.
        assertEquals(category.getString(R.string.start_app_aduint), StartAppSDK.appId);
        // setAds passes the application, onCreate the activity.
        assertEquals(category.getApplication(), StartAppSDK.context);
    }
}
