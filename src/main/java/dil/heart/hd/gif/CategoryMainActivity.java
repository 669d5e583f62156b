/*
 * Opens a screen that fetches one page of search results through Retrofit and shows the returned
 * guides, shuffled, in a grid. onCreate creates the fav table in fav.db if needed, builds the
 * query URL from R.string.query, starts the asynchronous request, and loads an interstitial. The
 * response callback stores the next-page bookmark through PreferenceManager, keeps only the
 * results that have images, and gives the guides to GuideAdapter. A one-shot 60 s timer shows the
 * loaded interstitial and a StartApp ad. onStop cancels the timer and onRestart posts it again.
 * Back must be pressed twice within 2 s to leave.
 */
package dil.heart.hd.gif;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cb.background.hd.photos.wallpapers.R;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import dil.heart.hd.gif.Adapter.GuideAdapter;
import dil.heart.hd.gif.Utils.Global;
import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.Guides;
import dil.heart.hd.gif.model.MyData;
import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryMainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    public static String keyword = "ganesha";
    /**
     * Shares fav.db with FavActivity. It is opened in onCreate and closed in onDestroy.
     */
    SQLiteDatabase database;
    LinearLayout progressLayout, loadingLayout;
    GuideAdapter adapter;
    /**
     * Cleared before each request, then filled by the callback with only the results whose images
     * are non-null.
     */
    ArrayList<Results> results = new ArrayList<>();

    /**
     * Replaced wholesale by each response, and may become null.
     */
    ArrayList<Guides> guides = new ArrayList<>();
    InterstitialAd interstitialAd;
    /**
     * Holds only the interstitial timer, so onStop can remove everything on it without touching
     * the back-press reset, which uses its own Handler.
     */
    Handler adHandler = new Handler();
    String apiKey = "798637f";
    String status = "active";
    String requestType = "XMLHttpRequest";
    boolean exitPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.category_activity_main);
        // Only the suffix is upper-cased: an app name "Foo" gives "Foo CATEGORY".
        setTitle(getString(R.string.app_name) + " Category".toUpperCase());
        database = openOrCreateDatabase("fav.db",
                MODE_PRIVATE, null);
        // "if not exists" lets both this screen and FavActivity run the same statement whichever
        // opens first.
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");

        recyclerView = findViewById(R.id.recycler_view);
        progressLayout = findViewById(R.id.pb);
        loadingLayout = findViewById(R.id.pb1);
        recyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Search URL for the configured query
        String query = "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                "                    \"query\": \"" + getString(R.string.query) + "\",\n" +
                "                    \"bookmarks\": [ ],\n" +
                "                    \"scope\": \"pins\"\n" +
                "                }}";

        // The request is asynchronous, so the interstitial below starts loading in parallel with
        // the data.
        ProgressDisplay(apiKey,status,requestType,query);

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();

        // The timer checks isAdLoaded when it fires, so an ad not loaded within 60 s is not shown
        // in that round.
        scheduleInterstitial();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each call posts the one-shot timer again; onStop removed the earlier one.
        scheduleInterstitial();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending callback on adHandler, so no interstitial is shown while the
        // screen is stopped.
        adHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            // The StartApp back-press hook runs only on the first press of each pair.
            StartAppAd.onBackPressed(CategoryMainActivity.this);
            exitPending = true;
            SpannableStringBuilder snackbarText = new SpannableStringBuilder("Please click BACK again to EXITS");
            snackbarText.setSpan(new RelativeSizeSpan(1.35f), 0, snackbarText.length(), 0);
            Toast.makeText(CategoryMainActivity.this, snackbarText, Toast.LENGTH_LONG).show();
            // Resets the flag after 2 s, so a second press later than that starts the cycle again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, which lets them change
     * views directly.
     */
    private void ProgressDisplay(String apiKey, String status, String requestType, String query) {

        // Show the loading layout while data is loading
        loadingLayout.setVisibility(View.VISIBLE);

        // Use Retrofit to make a threaded call to the API
        Call<MyData> call = Global.initRetrofit(this).getVideo(apiKey, status, requestType, query);
        // Cleared before enqueueing, so a repeat call does not append to entries from an earlier
        // response.
        results.clear();
        call.enqueue(new Callback<MyData>() {
            @Override
            public void onResponse(Call<MyData> call, Response<MyData> response) {
                // Hide the loading layout when the data has loaded
                hideLoading();
                // Retrofit gives a null body for an unsuccessful response. In that case only the
                // loading layout is hidden, and Global.setAds is not called.
                if (response.body() != null) {
                    String[] bookmarks = response.body().getResource().getOptions().getBookmarks();
                    guides = response.body().getResource_response().getData().getGuides();
                    // The bookmark is wrapped in quotes so it can be placed directly into a JSON
                    // query; an empty bookmarks array stores "".
                    PreferenceManager.setNextCursor(bookmarks.length > 0 ? "\"" + bookmarks[0] + "\"" : "");
                    // Drops entries without images; 25 results with 3 lacking images leaves 22.
                    for (int k = 0; k < response.body().getResource_response().getData().getResults().size(); k++) {
                        if (response.body().getResource_response().getData().getResults().get(k).getImages()!=null){
                            results.add(response.body().getResource_response().getData().getResults().get(k));
                        }
                    }
                    if (guides != null) {
                        // Shuffles the guides in place, so the grid order differs on each load.
                        Collections.shuffle(guides);
                        // Create the adapter and set it to the RecyclerView
                        adapter = new GuideAdapter(guides, CategoryMainActivity.this);
                        recyclerView.setAdapter(adapter);
                    }

                    // Called here and on failure, so ads are set up whichever way the request
                    // ends, except for a null body.
                    Global.setAds(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MyData> call, Throwable t) {
                hideLoading();
                Global.showToast(CategoryMainActivity.this, "Something went to wrong!!");
                Global.setAds(getApplicationContext());
            }
        });
    }

    // Hide the loading layout
    final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.fav) {
            Intent intent = new Intent(this, FavActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void scheduleInterstitial() {
        // Posts a single run after 60000 ms, not a repeating one.
        adHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Shows nothing when the ad is missing, not yet loaded or invalidated, and never
                // retries.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }

                    interstitialAd.show();
                    // The StartApp ad is requested right after the interstitial, in the same run.
                    StartAppAd.showAd(CategoryMainActivity.this);
                }
            }
        }, 60000);
    }
}
