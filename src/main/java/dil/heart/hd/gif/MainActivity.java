/*
 * Shows a grid of search results for a term taken from the "term" extra, appended to the
 * R.string.query text. onCreate sends the first request with an empty bookmarks list; its response
 * fills results, shuffles them, creates DpAdapter and stores the returned bookmark through
 * PreferenceManager. Each onLoadMore from the scroll listener sends that stored bookmark back to
 * fetch the next page, appends the results and saves the new bookmark, so pages chain in call
 * order. The activity also creates the fav table used by GifViewActivity, opens FavActivity from
 * the menu, needs a double back press to exit and shows an interstitial 60 s after onCreate or
 * onRestart.
 */
package dil.heart.hd.gif;

import android.content.Context;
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

import dil.heart.hd.gif.Adapter.DpAdapter;
import dil.heart.hd.gif.Utils.EndlessRecyclerViewScrollListener;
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

public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout progressBar, secondaryProgressBar;
    /**
     * Holds every result shown, across all pages; given to DpAdapter after the first response, and
     * onLoadMore appends to it and then notifies the adapter.
     */
    ArrayList<Results> results = new ArrayList<>();
    SQLiteDatabase database;
    DpAdapter adapter;
    ArrayList<Guides> guides = new ArrayList<>();

    /**
     * Sent with activeStatus and requestType as the first three getVideo arguments on every
     * request.
     */
    String apiKey = "798637f";
    String activeStatus = "active";
    String requestType = "XMLHttpRequest";
    public static String defaultTerm = "ganesha";
    /**
     * Starts empty so the title and the query still have a value when the intent has no extras.
     */
    String term= "";

    InterstitialAd interstitialAd;
    Handler adHandler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_demo);


        // Get Intent Data
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            term  = extras.getString("term");
        }

        // Set App Name For Title
        String title = getString(R.string.app_name);
        setTitle(title +" "+ term.toUpperCase());

        database = openOrCreateDatabase("fav.db", Context.MODE_PRIVATE, null);
        // Created here, where the app starts, so GifViewActivity and the favorites screen can read
        // and insert without creating it; url has no unique constraint.
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");
        // Init
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = (LinearLayout) findViewById(R.id.pb);
        secondaryProgressBar = (LinearLayout) findViewById(R.id.pb1);
        recyclerView.setNestedScrollingEnabled(false);

        // Recycler View
        final GridLayoutManager gridLayoutManager = new GridLayoutManager();

        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup());

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Trace: with a stored cursor of "abc", quotes included, the array reads [ "abc"];
                // with "" stored it reads [ ], the same as the first request.
                String dataString = "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                        "                    \"query\": \""+getString(R.string.query)+" "+term+"\",\n" +
                        "                    \"bookmarks\": [ "+PreferenceManager.getNextCursor()+"],\n" +
                        "                    \"scope\": \"pins\"\n" +
                        "                }}";
                try {

                    // Shows the loader for later pages; both callbacks hide it through
                    // hideProgressBar.
                    progressBar.setVisibility(View.VISIBLE);


                    // Retrofit sends the call in the background and, on Android, delivers
                    // onResponse and onFailure on the main thread, so the callbacks may touch
                    // views.
                    Call<MyData> responseCall = Global.initRetrofit(MainActivity.this)
                            .getVideo(apiKey,
                                    activeStatus, requestType, dataString);
                    responseCall.enqueue(new Callback<MyData>() {
                        @Override
                        public void onResponse(Call<MyData> call, Response<MyData> response) {
                            hideProgressBar();
                            // A null body, as with an error status, skips the update but the
                            // loader is still hidden.
                            if (response.body() != null) {
                                String[] bookmarks = response.body().getResource().getOptions().getBookmarks();
                                // Only the first bookmark is kept. It is stored in quotes so it
                                // can go straight into the JSON array above; none is stored as "".
                                PreferenceManager.setNextCursor(bookmarks.length > 0 ? "\"" + bookmarks[0] + "\"" : "");
                                // Keeps only results that have images, so the count added can be
                                // less than the page size.
                                for (int i = 0; i < response.body().getResource_response().getData().getResults().size(); i++) {
                                    if (response.body().getResource_response().getData().getResults().get(i).getImages() != null) {
                                        results.add(response.body().getResource_response().getData().getResults().get(i));
                                    }
                                }
                                // Shuffles the whole list, earlier pages included, and
                                // notifyDataSetChanged rebinds every row.
                                Collections.shuffle(results);
                                adapter.notifyDataSetChanged();
                                adapter.notifyItemInserted(results.size());
                                // Ads inserted Here
                                Global.setAds(getApplicationContext());
                            }
                        }

                        @Override
                        public void onFailure(Call<MyData> call, Throwable t) {
                            hideProgressBar();
                            Global.showToast(MainActivity.this, "Something went to wrong!!");
                            Global.setAds(getApplicationContext());
                        }
                    });
                } catch (Exception e2) {
                    // Exceptions thrown while building or enqueueing the call end the method
                    // without any message; errors after sending go to onFailure instead.
                    return;
                }
            }


        });


        // First page: same request as onLoadMore but with an empty bookmarks array, so the search
        // starts from its beginning.
        String dataString = "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                "                    \"query\": \""+getString(R.string.query)+" "+term+"\",\n" +
                "                    \"bookmarks\": [ ],\n" +
                "                    \"scope\": \"pins\"\n" +
                "                }}";


            // secondaryProgressBar marks the first load only; later pages use progressBar.
            secondaryProgressBar.setVisibility(View.VISIBLE);


        final Call<MyData> responseCall = Global.initRetrofit(this)
                    .getVideo(apiKey,
                            activeStatus, requestType, dataString);
            // Emptied before the first response arrives so that response fills the list from
            // scratch.
            results.clear();
            responseCall.enqueue(new Callback<MyData>() {
                @Override
                public void onResponse(Call<MyData> call, Response<MyData> response) {
                    hideSecondaryProgressBar();
                    if (response.body() != null) {
                        String[] bookmarks = response.body().getResource().getOptions().getBookmarks();
                        guides = response.body().getResource_response().getData().getGuides();

                        // Same single-bookmark rule as in onLoadMore; the next onLoadMore sends
                        // this value.
                        PreferenceManager.setNextCursor(bookmarks.length > 0 ? "\"" + bookmarks[0] + "\"" : "");
                        for (int i = 0; i < response.body().getResource_response().getData().getResults().size(); i++) {
                            if (response.body().getResource_response().getData().getResults().get(i).getImages() != null) {
                                results.add(response.body().getResource_response().getData().getResults().get(i));
                            }
                        }

                        if (results != null) {
                            Collections.shuffle(results);
                            // The adapter is created only here, once the first page has arrived;
                            // onLoadMore's callback notifies this same instance.
                            adapter = new DpAdapter(MainActivity.this,results);
                            recyclerView.setAdapter(adapter);
                        }
                        // Ads inserted Here
                        Global.setAds(getApplicationContext());


                    }
                }

                @Override
                public void onFailure(Call<MyData> call, Throwable t) {
                    hideSecondaryProgressBar();
                    Global.showToast(MainActivity.this, "Something went to wrong!!");
                    Global.setAds(getApplicationContext());

                }
            });





        // Created after both requests are sent; it starts loading at once, and the runnable from
        // scheduleInterstitialAd shows it only if it has loaded when the delay ends.
        interstitialAd = new InterstitialAd(MainActivity.this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();

        scheduleInterstitialAd();


    }
    @Override
    protected void onRestart() {
        super.onRestart();
        scheduleInterstitialAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // null clears every pending runnable on adHandler, including the ad callback.
        adHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate; GifViewActivity opens its own.
        database.close();
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a delayed runnable.
     */
    boolean backPressedOnce = false;
    @Override
    public void onBackPressed() {



        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Runs only on the first press of each pair, before the flag is set; the second press
        // skips it and exits.
        StartAppAd.onBackPressed(this);

        backPressedOnce = true;

        // Toast Style
        SpannableStringBuilder SS = new SpannableStringBuilder("Please click BACK again to EXITS");
        SS.setSpan(new RelativeSizeSpan(1.35f), 0, "Please click BACK again to EXITS".length(), 0); // set size
        Toast.makeText(this, SS, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }



    /**
     * Hides the loader shown for pages requested by onLoadMore.
     */
    final void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the loader shown for the first page requested in onCreate.
     */
    final void hideSecondaryProgressBar() {
        secondaryProgressBar.setVisibility(View.GONE);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    // Put Here OPtions Selector
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the fav item is handled here; any other item falls through to the default handling.
        if (id == R.id.fav) {
            Intent intent = new Intent(this,FavActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same 60 s schedule as GifViewActivity: onCreate and every onRestart post one callback, and
     * onStop removes it.
     */
    private void scheduleInterstitialAd() {
        // Automatically display an Ad after duration
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                    StartAppAd.showAd(MainActivity.this);
                }
            }
        }, 60000);    // 60000 for 1 min
    }

}
