/*
 * Robolectric tests of the search screen, run against the search server that Screens starts before
 * each test. Each search test goes through searchHeart, which taps the "heart" entry on the
 * launcher screen and then starts the search screen from the intent that tap recorded. Requests
 * are read back only through nextSearch, in the order the app sent them, so a test must take every
 * search request in turn, including ones it does not check. layOut gives the grid fixed sizes so
 * that widths and scroll positions can be asserted. The last test drives the scroll listener
 * directly, with no activity of the app involved.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cb.background.hd.photos.wallpapers.R;

import dil.heart.hd.gif.Adapter.FavAdapter;
import dil.heart.hd.gif.Utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {
    // The next search request; image requests are skipped.
    RecordedRequest nextSearch() throws Exception {
        // Blocks up to 5 s for each request; a test that leaves a request untaken reads the wrong
        // page in a later call.
        RecordedRequest request = server.web.takeRequest(5, TimeUnit.SECONDS);
        // Recursion drops any run of image fetches: with two /img/ requests queued before a
        // search, the third request taken is returned.
        return request.getPath().startsWith("/img/") ? nextSearch() : request;
    }

    // Opens the search screen the way a tap on the guide "heart" does and waits for its first page.
    Activity searchHeart() throws Exception {
        // launch returns only after the launcher screen's own first load has ended, so its items
        // are there to click.
        Activity category = Screens.launch();
        // indexOf finds the position of the item labelled heart, and the grid item at that same
        // position gets the click.
        Screens.items(category).get(Screens.texts(category).indexOf("heart")).performClick();
        // Robolectric does not start the activity; the intent is only recorded, and this takes it.
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals("heart", intent.getStringExtra("term"));
        // Takes the search request already sent before the search screen exists, so a test's next
        // nextSearch() is the search screen's first page.
        nextSearch();
        // Started from that very intent, extras included, the way the tap would start it.
        return Screens.start(MainActivity.class, intent);
    }

    // Lays the grid out on a 320 x 200 screen, smaller than the first page.
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs force 320 x 200 whatever the screen and layout params say, so the widths and
        // the scroll range come out the same on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Layout after measure places the rows, giving them the tops that the last-visible check
        // compares with the scrolled bottom.
        root.layout(0, 0, 320, 200);
    }

    @Test
    public void guideTapSearchesItsTermAndDropsResultsWithoutImages() throws Exception {
        Activity search = searchHeart();
        // The title is built from the term, shown in capitals after Wallpapers.
        assertEquals("Wallpapers HEART", search.getTitle().toString());
        // The search screen's first page request, since searchHeart already took the earlier one.
        RecordedRequest request = nextSearch();
        assertEquals("798637f", request.getHeader("X-APP-VERSION"));
        assertEquals("active", request.getHeader("X-Pinterest-AppState"));
        assertEquals("XMLHttpRequest", request.getHeader("X-Requested-With"));
        // The search travels as text in the data query parameter, with background put before the
        // term.
        assertEquals(true, request.getRequestUrl().queryParameter("data").contains("\"query\": \"background heart\""));
        // The first page holds four pins, one of them without images.
        assertEquals(3, Screens.items(search).size());
        // searchHeart already waited for pb1 to go, so this checks that it stays hidden after the
        // load.
        assertEquals(View.GONE, search.findViewById(R.id.pb1).getVisibility());
    }

    @Test
    public void rowsFollowTheSpanSizes() throws Exception {
        Activity search = searchHeart();
        // The grid's first child is the column of rows, and each of its children is one row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) search.findViewById(R.id.recycler_view)).getChildAt(0);
        // Item 0 takes both spans, items 1 and 2 share the next row.
        assertEquals(2, rows.getChildCount());
        assertEquals(1, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewGroup) rows.getChildAt(1)).getChildCount());
        layOut(search);
        // In the 320-wide layout item 0 has weight 2 of 2, so 320 px; item 1 has weight 1 of 2, so
        // 160 px.
        assertEquals(320, Screens.items(search).get(0).getWidth());
        assertEquals(160, Screens.items(search).get(1).getWidth());
    }

    // Scrolls the grid to its end and runs the main looper until it shows more than shown items.
    static void scrollToEnd(final Activity search, final int shown) throws Exception {
        // Laid out first so the grid has a height and a scroll range; 1000000 lies past any
        // content and is clamped to the end.
        layOut(search);
        search.findViewById(R.id.recycler_view).scrollTo(0, 1000000);
        // Waits for the next page to be added to the grid; after 10 s idleUntil gives up without
        // failing and the caller's asserts fail instead.
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.items(search).size() > shown;
            }
        });
    }

    @Test
    public void scrollToTheEndLoadsThePagesWithTheirBookmarks() throws Exception {
        Activity search = searchHeart();
        // Takes the first page's request so that the next one taken is the request made by the
        // scroll.
        nextSearch();
        scrollToEnd(search, 3);
        // The request the scroll caused; its data must carry bookmark 4.
        String data = nextSearch().getRequestUrl().queryParameter("data");
        assertEquals(true, data.contains("\"bookmarks\": [ \"4\"]"));
        // 3 items shown before plus the 4 of the second page gives 7.
        assertEquals(7, Screens.items(search).size());
        // The last page has one pin; the answer after it is "-end-" and adds nothing.
        scrollToEnd(search, 7);
        // 7 plus the one pin of the last page gives 8.
        assertEquals(8, Screens.items(search).size());
        layOut(search);
        search.findViewById(R.id.recycler_view).scrollTo(0, 2000000);
        // With nothing expected to change there is no condition to wait on, so the looper runs for
        // a fixed second and the count must stay 8.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(8, Screens.items(search).size());
    }

    @Test
    public void answersWithoutBookmarksStillShowTheirPins() throws Exception {
        // The server's own dispatcher, kept so answers are still built as usual and only their
        // bodies are rewritten.
        final Dispatcher served = server.web.getDispatcher();
        // Set before searchHeart, so every request of this test, the launcher screen's included,
        // gets the rewritten answers.
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // readUtf8 takes the body's text; the pattern matches "bookmarks":[ up to the
                // first ] with no spaces, and image answers pass unchanged.
                MockResponse response = served.dispatch(request);
                // Every search answer comes with an empty bookmarks array.
                return request.getPath().startsWith("/img/") ? response : response.setBody(
                        response.getBody().readUtf8().replaceAll("\"bookmarks\":\\[[^]]*]", "\"bookmarks\":[]"));
            }
        });
        Activity search = searchHeart();
        // The first page still shows its three pins when no bookmark comes back.
        assertEquals(3, Screens.items(search).size());
        scrollToEnd(search, 3);
        // A second load still happens without a bookmark and adds three more: 3 + 3 = 6.
        assertEquals(6, Screens.items(search).size());
    }

    @Test
    public void imageTapOpensTheViewerWithTheFullSizeUrl() throws Exception {
        Activity search = searchHeart();
        // The click only records the viewer's intent, which the next line takes.
        Screens.items(search).get(0).performClick();
        String url = shadowOf(search).getNextStartedActivity().getStringExtra("url");
        // The url must lie under the test server's img/ path, one of p01 to p04 as the pattern
        // allows.
        assertEquals(true, url.matches(server.url() + "img/p0[1-4]\\.png"));
    }

    @Test
    public void loadsMoreOncePerPageUntilTheItemCountGrows() {
        // A bare Activity hosts the grid, so only this test's calls reach the listener.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView grid = new RecyclerView(activity, null);
        activity.setContentView(grid);
        // No span size lookup is set, so every item takes one of the two spans.
        GridLayoutManager manager = new GridLayoutManager();
        grid.setLayoutManager(manager);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("1", "2", "3"));
        FavAdapter adapter = new FavAdapter(activity, urls);
        grid.setAdapter(adapter);
        final List<Integer> pages = new ArrayList<>();
        // The listener is never added to the grid, so it runs only on the direct onScrolled calls
        // below; scrolling the grid only moves what findLastVisibleItemPosition sees.
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Records each page asked for instead of loading anything.
                pages.add(page);
            }
        };
        // Gives the rows tops and the grid a height for the last-visible check; with three items
        // the last one is near the end and page 1 is asked for.
        layOut(activity);
        listener.onScrolled(grid, 0, 1);
        // A second call at the same item count must ask for nothing, so pages stays [1].
        listener.onScrolled(grid, 0, 1);
        assertEquals(Arrays.asList(1), pages);
        // Four more items, as a loaded page would add: the count goes from 3 to 7.
        urls.addAll(Arrays.asList("4", "5", "6", "7"));
        // Rebuilds the rows for seven items; layOut then sizes them again.
        adapter.notifyDataSetChanged();
        layOut(activity);
        // Item 2 is the last visible one: not near the end of seven.
        listener.onScrolled(grid, 0, 1);
        assertEquals(Arrays.asList(1), pages);
        // Moves the view port down by up to 1000 px, so the last visible item comes near the end
        // of seven and page 2 is asked for.
        grid.scrollTo(0, 1000);
        listener.onScrolled(grid, 0, 1);
        assertEquals(Arrays.asList(1, 2), pages);
    }
}
