/*
 * Runs Robolectric checks on two ad views. The first is an inner badge view's expand-then-open
 * response to touches. The second is a progress bar driven by events passed to a video view's
 * event bus. idle advances the main looper by a set number of milliseconds, so timed work runs
 * without real waiting.
 */
package com.facebook.ads.internal.view.f.c;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.ads.internal.j.d_2;
import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.view.f.b.c_2;
import com.facebook.ads.internal.view.f.b.i;
import com.facebook.ads.internal.view.f.b.k;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private a_2.a_3 badge(String url) {
        // Builds the outer view with the url, the label "t" and a four-float array, then returns
        // its first child cast to a_2.a_3.
        return (a_2.a_3) new a_2(app, url, "t", new float[]{2, 2, 2, 2}).getChildAt(0);
    }

    private static void touch(a_2.a_3 badge) {
        // A single ACTION_DOWN at the origin counts as one tap in these tests.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void badgeWithEmptyUrlExpandsButOpensNothing() {
        a_2.a_3 badge = badge("");
        // Parents the outer view in a bare FrameLayout rather than an activity window.
        new FrameLayout(app).addView((a_2) badge.getParent());
        // The badge text reads AdChoices, not the "t" passed in.
        assertEquals("AdChoices", badge.f.getText().toString());
        touch(badge);
        assertTrue(badge.g_3);
        touch(badge);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void badgeOpensUrlWhileExpandedAndShrinks2sLater() {
        a_2.a_3 badge = badge("https://example.com/ad");
        // Here the view sits in a real activity window, with 100 ms idled before the first tap.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView((a_2) badge.getParent());
        idle(100);
        touch(badge);
        assertTrue(badge.g_3);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A second tap while g_3 is true opens the url as an ACTION_VIEW intent.
        touch(badge);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/ad", intent.getDataString());
        // At 2.2 s after the opening tap, g_3 is still true; by 3.0 s it is false.
        idle(2200);
        assertTrue(badge.g_3);
        // The expanded badge shows its label.
        assertTrue(badge.f.getWidth() > 0);
        idle(800);
        assertFalse(badge.g_3);
        // After collapsing, a tap only expands again and opens nothing.
        touch(badge);
        assertTrue(badge.g_3);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void progressBarFollowsEventsOfItsVideoView() {
        o bar = new o(app);
        com.facebook.ads.internal.view.f.a_2 video = new com.facebook.ads.internal.view.f.a_2(app);
        video.duration = 12000;
        video.position = 3000;
        bar.a(video);
        send(video, com.facebook.ads.internal.view.f.b.o.class);
        idle(300);
        // Each assertion reads the exact progress after a set looper advance, starting from
        // position 3000 of 12000 ms.
        assertEquals(2708, bar.a.getProgress());
        send(video, c_2.class);
        idle(50);
        assertEquals(0, bar.a.getProgress());
        send(video, k.class);
        send(video, i.class);
        idle(300);
        assertEquals(2500, bar.a.getProgress());
        // After b, the bar ignores the video: a new position of 6000 and further events leave
        // progress at 2500.
        bar.b(video);
        video.position = 6000;
        send(video, k.class);
        send(video, c_2.class);
        idle(300);
        assertEquals(2500, bar.a.getProgress());
    }

    private static void send(com.facebook.ads.internal.view.f.a_2 video, Class<? extends f> kind) {
        // Wraps the event class in a d_2 and passes it to c on the video's event bus.
        video.getEventBus().c(new d_2(kind));
    }
}
