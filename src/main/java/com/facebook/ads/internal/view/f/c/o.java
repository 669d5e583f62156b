/*
 * Shows a full-width horizontal progress bar whose fill follows playback of an attached object.
 * a(videoView) stores that object and registers four handlers on its event bus. Handlers f and h
 * animate the bar from the current position toward a point 250 ms ahead, g cancels any running
 * animation, and i snaps the bar to 0. Progress uses a 0..10000 scale, so the bar has the same
 * resolution whatever the duration. b(videoView) unregisters the same four handlers and drops the
 * reference, after which f, h and i return at once.
 */
package com.facebook.ads.internal.view.f.c;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.q.a.x;

import java.util.concurrent.atomic.AtomicInteger;

public class o extends RelativeLayout implements com.facebook.ads.internal.view.f.a.b_2 {
    /**
     * Attached object, or null when detached. Every handler except g checks it.
     */
    public com.facebook.ads.internal.view.f.a_2 b;
    public ProgressBar a;
    /**
     * Current progress animator, or null when none is running.
     */
    private ObjectAnimator d;
    /**
     * Default bar height: 6 times x.b, truncated to an int.
     */
    private static final int c = (int)(6.0f * x.b);
    private com.facebook.ads.internal.j.f f = new com.facebook.ads.internal.view.f.b.o(){

        @Override
        public final void a(com.facebook.ads.internal.j.d_2 event) {
            if (o.this.b == null) {
                return;
            }
            o.animateProgress(o.this, o.this.b.getDuration(), o.this.b.getCurrentPositionInMillis());
        }
    };

    private com.facebook.ads.internal.j.f g = new com.facebook.ads.internal.view.f.b.i(){

        @Override
        public final void a(com.facebook.ads.internal.j.d_2 event) {
            o.this.a();
        }
    };

    private com.facebook.ads.internal.j.f h = new com.facebook.ads.internal.view.f.b.k(){

        @Override
        public final void a(com.facebook.ads.internal.j.d_2 event) {
            if (o.this.b == null) {
                return;
            }
            o.animateProgress(o.this, o.this.b.getDuration(), o.this.b.getCurrentPositionInMillis());
        }
    };

    private com.facebook.ads.internal.j.f i = new com.facebook.ads.internal.view.f.b.c_2(){

        @Override
        public final void a(com.facebook.ads.internal.j.d_2 event) {
            if (o.this.b == null) {
                return;
            }
            o.resetProgress(o.this);
        }
    };

    /**
     * Last position animated from, in ms. It starts at -1 so that a first report at 0 passes the
     * forward check. After resetProgress sets it to 0, a report at position 0 starts no animation.
     */
    private AtomicInteger e = new AtomicInteger(-1);

    // Animates the bar towards the position 250 ms ahead; progress is scaled to 0..10000
    static void animateProgress(o view, int duration, int position) {
        // Any earlier animation is cancelled even when the check below rejects the new position,
        // so a repeated or older position leaves the bar where it stopped.
        view.a();
        // Only forward moves before the end are animated. Together the two conditions ensure
        // duration is at least 1 before the division.
        if (view.e.get() < position && duration > position) {
            // The long arithmetic avoids int overflow, because position × 10000 overflows an int
            // above about 214,748 ms. Example: duration 30000 and position 15000 give start 5000
            // and end 15250 × 10000 / 30000 = 5083.
            int start = (int)((long)position * 10000 / duration);
            int end = (int)((long)Math.min(position + 250, duration) * 10000 / duration);
            view.d = ObjectAnimator.ofInt(view.a, "progress", new int[]{start, end});
            // Duration is capped at the time left. At position 29900 of 30000, the animation runs
            // 100 ms and ends at 10000.
            view.d.setDuration(Math.min(250, duration - position));
            view.d.setInterpolator(new LinearInterpolator());
            view.d.start();
            view.e.set(position);
        }
    }

    static void resetProgress(o view) {
        view.a();
        // A zero-length animation from 0 to 0 sets the bar to 0 through the same animator path.
        view.d = ObjectAnimator.ofInt(view.a, "progress", new int[]{0, 0});
        view.d.setDuration(0L);
        view.d.setInterpolator(new LinearInterpolator());
        view.d.start();
        view.e.set(0);
    }

    public o(Context context) {
        this(context, c);
    }

    private o(Context context, int height) {
        super(context);
        this.a = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, height);
        this.a.setLayoutParams(layoutParams);
        this.setProgressBarColor(-12549889);
        // Matches the 0..10000 scale used by animateProgress.
        this.a.setMax(10000);
        this.addView(this.a);
    }

    /**
     * Stops the animation, detaches it from the bar and clears the field. Does nothing when no
     * animator exists.
     */
    public final void a() {
        if (this.d != null) {
            this.d.cancel();
            this.d.setTarget(null);
            this.d = null;
            this.a.clearAnimation();
        }
    }

    @Override
    public final void a(com.facebook.ads.internal.view.f.a_2 videoView) {
        this.b = videoView;
        videoView.getEventBus().a(this.g, this.h, this.f, this.i);
    }

    @Override
    public final void b(com.facebook.ads.internal.view.f.a_2 videoView) {
        // Unregisters the same four handlers that a(videoView) registered.
        videoView.getEventBus().b(this.f, this.h, this.g, this.i);
        this.b = null;
    }

    public void setProgressBarColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(0);
        ColorDrawable colorDrawable2 = new ColorDrawable(0);
        // ProgressBar sets the progress layer's level from 0 to 10000. The ScaleDrawable shows its
        // colour in proportion to that level, growing from the start edge (gravity 8388611). A
        // vertical scale of -1 leaves the height unscaled.
        ScaleDrawable scaleDrawable = new ScaleDrawable(new ColorDrawable(color), 8388611, 1.0f, -1.0f);
        // Background and secondary progress layers are transparent, so only the progress fill is
        // drawn.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, colorDrawable2, scaleDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        this.a.setProgressDrawable(layerDrawable);
    }

}
