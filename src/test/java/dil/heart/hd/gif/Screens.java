/*
 * Test base and helpers that start app screens under Robolectric and wait for what they load. Each
 * test of a subclass gets a new search server before it and a shutdown after it; startServer also
 * writes the server's url into the static Global.baseUrl, which is how the app's requests reach
 * it. Work that ends on other threads posts back to the main looper, so start and idleUntil
 * alternate real sleeps with running that looper. items and texts read the grid as a column of
 * rows holding item views.
 */
package dil.heart.hd.gif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cb.background.hd.photos.wallpapers.R;

import dil.heart.hd.gif.Utils.Global;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import searchserver.SearchServer;

/**
 * Starts screens the way the app does and waits for what they load; a test that extends it has
 * the search service stand-in running.
 */
public class Screens {
    protected SearchServer server;

    @Before
    public void serve() throws Exception {
        // Assigned per test, so a test may swap this server's dispatcher without touching other
        // tests.
        server = startServer();
    }

    @After
    public void stopServing() throws Exception {
        // Stopped after each test so the next test's server starts anew.
        server.shutdown();
    }

    // Starts the search service stand-in and points the app at it.
    public static SearchServer startServer() throws Exception {
        SearchServer server = new SearchServer().start();
        // Static and read by the app, so it must be set before any screen is started.
        Global.baseUrl = server.url();
        return server;
    }

    // The manifest's launcher activity, started from the launcher intent.
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        // The app's own package; the launch intent comes from the manifest's launcher entry for
        // it.
        String name = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
        // The class named by the intent's component, started with that same intent.
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    // Starts the activity and runs the main looper until its first load has ended.
    public static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // setup() runs create, start, resume and makes the activity visible, so its first load
        // begins here.
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An activity without a pb1 view makes this throw.
                return activity.findViewById(R.id.pb1).getVisibility() == View.GONE;
            }
        });
        return activity;
    }

    // Runs the main looper until the condition holds, for at most 10 s.
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, since the threads being waited on run on it and not on the looper's
        // clock.
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds costs no wait; past the
        // deadline the loop just ends.
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            // The sleep gives other threads time to post their results before the looper runs
            // them.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The items the grid of the activity shows.
    public static List<View> items(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        List<View> items = new ArrayList<>();
        // Relies on the grid's first child holding one view per row and each row holding its item
        // views, as the grid lays them out.
        ViewGroup rows = (ViewGroup) grid.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                items.add(row.getChildAt(i));
            }
        }
        return items;
    }

    // The texts of the grid's items.
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View item : items(activity)) {
            // Every item must be a TextView or the cast throws.
            texts.add(((TextView) item).getText().toString());
        }
        return texts;
    }
}
