/*
 * Shows one image, whose address comes from the "url" intent extra, and lets the user save it,
 * share it, set it as wallpaper or add it to favorites. Glide loads the image into the preview and
 * hides the Lottie progress view when loading ends either way. Save, share and wallpaper all call
 * downloadImage with an action code ("d", "s" or "set"), and the request's a() callback reads the
 * file from disk and acts on that code. Favorites go into the fav table of fav.db, which
 * MainActivity creates. A Timer alternates a two-page banner ViewPager every 5 s through a
 * main-thread Handler, and adHandler shows an interstitial 60 s after onCreate or onRestart unless
 * onStop clears it first.
 */
package dil.heart.hd.gif;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cb.background.hd.photos.wallpapers.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.c.e_2;
import com.c.f.b_2;
import com.c.f_2;
import com.c.j;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import dil.heart.hd.gif.AdFragments.FbBannerFragment;
import dil.heart.hd.gif.AdFragments.StartAppBannerFragment;
import dil.heart.hd.gif.AdFragments.ViewPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GifViewActivity extends AppCompatActivity {


    /**
     * Read from the "url" extra in onCreate and used unchanged as the Glide source, the favorite
     * key and the download address; stays null when the extra is absent.
     */
    String imageUrl;

    /**
     * Opened in onCreate and closed in onDestroy. This activity reads and inserts into the fav
     * table but never creates it; MainActivity.onCreate runs the create statement.
     */
    SQLiteDatabase database;
    /**
     * True only during the 2000 ms after a first back press; a second press inside that window
     * finishes the activity.
     */
    boolean backPressedOnce = false;

    ImageButton setWallpaperButton, saveButton, shareButton, favoriteButton, fabNew;
    FrameLayout menuLayout;
    ViewPager viewPager;
    private ViewPagerAdapter fragmentAdapter;


    /**
     * ViewPager Variable
     */
    final long DELAY_MS = 5000L;
    /**
     * With DELAY_MS, the first automatic swipe comes 5 s after onCreate and each later one 5 s
     * after the previous.
     */
    final long PERIOD_MS = 5000L;
    /**
     * Index of the page the next tick shows; it wraps to 0 once it reaches pageCount.
     */
    int currentPage = 0;
    /**
     * Has to match the two fragments added to fragmentAdapter so the swipe cycle visits each page.
     */
    int pageCount = 2;
    /**
     * Cancelled in onDestroy. Its tasks run on the Timer's own thread, not the main thread, which
     * is why each tick posts to a Handler.
     */
    Timer swipeTimer;

    InterstitialAd interstitialAd;
    /**
     * Built during construction on the main thread, so its delayed runnables run there; onStop
     * removes everything queued on it.
     */
    Handler adHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity);

        // get the image url from intent
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("url");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String title = getString(R.string.app_name);
        setTitle(title.toUpperCase());
        ImageView imageView = (ImageView) findViewById(R.id.image_preview);
        menuLayout = (FrameLayout) findViewById(R.id.menu_layout);
        fabNew = (ImageButton) findViewById(R.id.fab_new);
        setWallpaperButton = (ImageButton) findViewById(R.id.set_wallpaper);
        saveButton = (ImageButton) findViewById(R.id.save);
        shareButton = (ImageButton) findViewById(R.id.share_image);
        favoriteButton = (ImageButton) findViewById(R.id.favorite);


        viewPager = (ViewPager) findViewById(R.id.viewpager);


        // The two banner fragments become pager pages 0 and 1 in the order they are added.
        fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        fragmentAdapter.addFragment( new StartAppBannerFragment(), "Google");
        fragmentAdapter.addFragment( new FbBannerFragment(), "AppLovin");

        viewPager.setAdapter(fragmentAdapter);

        final Handler handler = new Handler();
        // Trace with pageCount 2: the first tick shows page 0 and sets currentPage to 1, the
        // second shows page 1 and sets 2, the third sees 2, resets to 0 and shows page 0 again, so
        // the pager alternates.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == pageCount) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage, true);
                currentPage++;
            }
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posting Update to handler moves the ViewPager call from the Timer thread onto
                // the main thread, where view changes must happen.
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        /**
         * ViewPager Code Ends Here
         */


        final LottieAnimationView progress = (LottieAnimationView) findViewById(R.id.progress);


        // Asks for storage write access only when it is not granted and Android reports that no
        // rationale is due, as on a first request; downloadImage writes under external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.
                PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        // Open Database
        database = openOrCreateDatabase("fav.db", Context.MODE_PRIVATE, null);

        // Save Button Listener
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three action buttons start the same download with different action codes,
                // which the a() callback set in downloadImage switches on.
                downloadImage(imageUrl, "d");
                Toast.makeText(GifViewActivity.this, "Download Start", Toast.LENGTH_SHORT).show();



            }
        });

        // Favorites Button Listener
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the address up first so a second tap does not add a duplicate row; the
                // table has no unique constraint on url. String.valueOf turns a null imageUrl into
                // the text "null".
                Cursor rs = database.rawQuery("select * from fav where url=?", new String[]{String.valueOf(imageUrl)});
                if (rs != null) {
                    if (rs.moveToNext()) {
                        Toast.makeText(GifViewActivity.this, "Already Favorite Added!", Toast.LENGTH_SHORT).show();

                    } else {
                        database.execSQL("insert into fav(url) values(?)", new Object[]{String.valueOf(imageUrl)});
                        Toast.makeText(GifViewActivity.this, "Favorite Added!", Toast.LENGTH_SHORT).show();

                    }
                    rs.close();
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(imageUrl, "s");
                Toast.makeText(GifViewActivity.this, "Share", Toast.LENGTH_SHORT).show();



            }
        });
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(imageUrl, "set");
                Toast.makeText(GifViewActivity.this, "Set Wallpaper", Toast.LENGTH_SHORT).show();


            }
        });





        // Image Loader
        RequestBuilder<Drawable> imageRequest = Glide.with(this).load(imageUrl);
        // Both callbacks hide the progress animation and return false, which lets Glide go on to
        // update imageView as it normally would on success or failure.
        imageRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }
        });
        imageRequest.into(imageView);


        // Menu Click Listener
        fabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the menu; INVISIBLE rather than GONE keeps the menu's space in the
                // layout.
                if (menuLayout.getVisibility()== View.VISIBLE) {
                    menuLayout.setVisibility(View.INVISIBLE);
                }else {
                    menuLayout.setVisibility(View.VISIBLE);
                }


            }
        });


        // Facebook Ads
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        // Loading starts now; the runnable from scheduleInterstitialAd shows the ad only if
        // loading has finished when its delay ends.
        interstitialAd.loadAd();

        scheduleInterstitialAd();


    }
    @Override
    public void onBackPressed() {
        // First press sets the flag and shows the toast; a second press within 2000 ms reaches
        // super.onBackPressed and closes the activity; once the delayed runnable clears the flag,
        // the next press counts as a first press again.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;

        // Toast Style
        SpannableStringBuilder SS = new SpannableStringBuilder("Please click BACK again to EXITS");
        // Enlarges the whole message to 1.35 times the normal toast text size.
        SS.setSpan(new RelativeSizeSpan(1.35f), 0, "Please click BACK again to EXITS".length(), 0); // set size
        Toast.makeText(this, SS, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
      }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message on adHandler, so the delayed ad
        // runnable cannot fire while the activity is stopped.
        adHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the swipe ticks so no Update is posted after the activity is destroyed.
        swipeTimer.cancel();
        database.close();
    }

    public final void downloadImage(String url, final String action) {

        // Files go in a folder named after the app at the root of external storage; mkdirs also
        // creates any missing parent folders.
        final File dir = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // File.getName keeps the text after the last slash, so an address ending in /img/pic.gif
        // gives pic.gif; a query string stays part of the name.
        final String fileName = new File(url).getName();
        String destinationDir = dir.getAbsolutePath();
        b_2 BR = new b_2(url, destinationDir, fileName);
        com.c.f.a_2 detail = new com.c.f.a_2(BR);

        detail.n = new f_2() {};
        detail.o = new com.c.d_2() {};
        detail.p = new com.c.b_2() {};
        detail.l = new e_2() {};
        detail.m = new com.c.c_2() {
            @Override
            public void a() {
                // Rebuilds the path from the same folder and name passed in BR and decodes it for
                // every action; only the "set" branch uses the bitmap, and decodeFile returns null
                // when the file cannot be decoded.
                String filePath = dir + "/" + fileName;
                Bitmap bitmap = BitmapFactory.decodeFile(new File(filePath).getPath());
                // The codes match the buttons: "d" from save, "s" from share, "set" from set
                // wallpaper.
                if (action.equals("d")) {
                    Toast.makeText(getApplicationContext(), "Download Folder " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                } else if (action.equals("s")) {
                    // The manifest's ImageProvider serves the file to the app it is shared with.
                    Uri myUri = Uri.parse("content://" + getPackageName() + ".images/" + Uri.encode(fileName));
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                    // createChooser makes the system show an app picker each time instead of a
                    // remembered default.
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                    Toast.makeText(getApplicationContext(), "Share", Toast.LENGTH_SHORT).show();
                } else if (action.equals("set")) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        // Replaces the system wallpaper with the decoded image; an IOException is
                        // only printed, so no toast appears in that case.
                        wallpaperManager.setBitmap(bitmap);
                        Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {

                    String totalPath = dir + fileName;
                }

            }

            @Override
            public void b() {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();

            }
        };


        // Register the request in the download queue and submit it
        detail.q = com.c.g.a_2.a(detail.b, detail.c, detail.d);
        com.c.e.b_2 queue = com.c.e.b_2.a();
        queue.a.put(detail.q, detail);
        detail.s = j.a;
        detail.e = queue.b.incrementAndGet();
        // Submitted last, after the listener fields and the queue entry are assigned, so the
        // request is fully filled in before submit is called.
        detail.f = com.c.a.a_2.a().a.a().submit(new com.c.e.c_2(detail));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each restart posts the 60 s callback again; onStop removed the earlier one.
        scheduleInterstitialAd();
    }

    /**
     * After 60000 ms, checks that interstitialAd is loaded. show() and the full-screen ad run only
     * when it is not invalidated.
     */
    private void scheduleInterstitialAd() {
        // Automatically display an Ad after duration
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                    } else {
                        interstitialAd.show();
                        StartAppAd.showAd(GifViewActivity.this);

                    }
                }
            }
        }, 60000);    // 60000 for 1 min
    }



}
