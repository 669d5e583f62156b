/*
 * Lists the favourite URLs saved in the fav table of fav.db in a grid and lets the user clear
 * them. onCreate hides both loading layouts, opens the database, sets up the grid with
 * FavSpanSizeLookup, and loads the list. onResume reloads it, so rows added elsewhere appear on
 * return. The clear menu item deletes every row and reloads. Back must be pressed twice within 2 s
 * to leave.
 */
package dil.heart.hd.gif;

import android.database.Cursor;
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

import dil.heart.hd.gif.Adapter.FavAdapter;

import java.util.ArrayList;

public class FavActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    SQLiteDatabase database;
    LinearLayout progressLayout, loadingLayout;

    FavAdapter adapter;

    /**
     * Url column of every row, rebuilt from scratch on each load.
     */
    private ArrayList<String> favorites = new ArrayList<>();
    boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_demo);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.app_name).toUpperCase());
        progressLayout = findViewById(R.id.pb);
        loadingLayout = findViewById(R.id.pb1);

        // The list is read synchronously, so both loading indicators are hidden from the start.
        loadingLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        database = openOrCreateDatabase("fav.db",
                MODE_PRIVATE, null);
        // Same statement as in CategoryMainActivity, so whichever screen opens first creates the
        // table.
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");

        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager();

        layoutManager.setSpanSizeLookup(new FavSpanSizeLookup());

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);


        // onResume runs right after onCreate, so the first display reads the table twice.
        loadFavorites();
    }


    /**
     * Each call re-reads the whole table and sets a new adapter.
     */
    private void loadFavorites() {
        favorites.clear();
        // Load favorites from the database
        Cursor c = database.rawQuery("select * from fav", null);
        // With a null cursor the list stays empty and the current adapter is kept.
        if (c != null) {
            while (c.moveToNext()) {
                // select * returns id then url, so index 1 is the url.
                favorites.add(c.getString(1));
            }
            c.close();

            // Both branches set an adapter, so after clearing, the grid is replaced by an empty
            // one.
            if (favorites.size() > 0) {

                adapter = new FavAdapter(this, favorites);
                recyclerView.setAdapter(adapter);
            } else {

                adapter = new FavAdapter(this, new ArrayList<String>());
                recyclerView.setAdapter(adapter);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.myfmenu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.clear) {
            database.execSQL("delete from fav");
            Toast.makeText(this, "Clear List", Toast.LENGTH_LONG).show();
            // Reloads so the emptied table shows at once.
            loadFavorites();

            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    @Override
    public void onBackPressed() {
        // Same two-press exit as CategoryMainActivity, without the ad hook.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            SpannableStringBuilder snackbarText = new SpannableStringBuilder("Please click BACK again to EXITS");
            snackbarText.setSpan(new RelativeSizeSpan(1.35f), 0, snackbarText.length(), 0);
            Toast.makeText(FavActivity.this, snackbarText, Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
}
