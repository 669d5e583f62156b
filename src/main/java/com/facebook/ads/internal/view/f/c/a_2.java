/*
 * Builds a small rounded, translucent black badge that holds a 16 dp icon and a one-line text
 * label, and places it inside a container. The first touch-down on the collapsed badge sets the
 * expanded flag and animates the badge wider by the label's measured width over 300 ms, showing
 * the label only on the final frame. Two seconds after that animation ends, shrink animates the
 * width back down and clears the flag once it finishes. A touch-down while the flag is set opens
 * the stored url with the tracking id, if the url is non-empty. expand and shrink each measure the
 * label with a Paint at the label's text size and start from the badge's current width.
 */
package com.facebook.ads.internal.view.f.c;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.q.a.x;

/**
 * cornerRadii needs at least four entries in dp, one per corner. The label text passed on is
 * always "AdChoices".
 */
public class a_2 extends com.facebook.ads.internal.view.f.a.c_2 {
    private final a_3 a;

    public a_2(Context context, String url, String trackingId, float[] cornerRadii) {
        super(context);
        // a_3 takes its arguments in a different order from this constructor: the label comes
        // second and the tracking id last.
        this.a = new a_3(context, "AdChoices", url, cornerRadii, trackingId);
        this.addView(this.a);
    }

    public static class a_3 extends RelativeLayout {
        /**
         * Url opened by a touch-down while expanded. When it is null or empty, that touch does
         * nothing.
         */
        private final String b;
        /**
         * Expanded flag, read by the touch listener. expand sets it before animating, and it is
         * cleared only when the shrink animation ends.
         */
        boolean g_3;
        /**
         * Label text, also measured to size the expansion.
         */
        final String a;
        /**
         * Label view. Its layout width is 0 while collapsed and WRAP_CONTENT from the end of
         * expand until the end of shrink.
         */
        TextView f;
        private ImageView e;
        /**
         * Tracking id passed along with the url when it is opened.
         */
        private final String c;
        /**
         * Display metrics. Its density turns each dp value into pixels.
         */
        final DisplayMetrics d;

        public a_3(Context context, String label, String url, float[] cornerRadii, String trackingId) {
            super(context);
            this.g_3 = false;
            this.a = label;
            this.b = url;
            this.c = trackingId;
            this.d = context.getResources().getDisplayMetrics();
            GradientDrawable gradientDrawable = new GradientDrawable();
            // -16777216 is 0xFF000000, opaque black. An alpha of 178 out of 255 makes it about 70%
            // opaque.
            gradientDrawable.setColor(-16777216);
            gradientDrawable.setAlpha(178);
            // Each radius is used for both the x and y of one corner, in the order top-left,
            // top-right, bottom-right, bottom-left. For example, {10,0,0,0} at density 2 rounds
            // only the top-left corner, by 20 px.
            gradientDrawable.setCornerRadii(new float[]{cornerRadii[0] * this.d.density, cornerRadii[0] * this.d.density, cornerRadii[1] * this.d.density, cornerRadii[1] * this.d.density, cornerRadii[2] * this.d.density, cornerRadii[2] * this.d.density, cornerRadii[3] * this.d.density, cornerRadii[3] * this.d.density});
            x.a(this, gradientDrawable);
            this.setOnTouchListener(new OnTouchListener(){

                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only touch-down acts, and it returns true to consume the event. Other
                    // actions return false.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // A second touch-down during the grow animation already sees the flag as
                        // true, so it takes the url branch instead of starting expand again.
                        if (a_3.this.g_3) {
                            if (!TextUtils.isEmpty(a_3.this.b)) {
                                com.facebook.ads.internal.q.c.g.a(new com.facebook.ads.internal.q.c.g(), a_3.this.getContext(), Uri.parse(a_3.this.b), a_3.this.c);
                            }
                        } else {
                            expand(a_3.this);
                        }
                        return true;
                    }
                    return false;
                }
            });
            this.e = new ImageView(this.getContext());
            this.e.setImageBitmap(com.facebook.ads.internal.q.b.c_2.a(com.facebook.ads.internal.q.b.b_2.IC_AD_CHOICES));
            this.addView(this.e);
            // Icon is 16×16 dp; at density 3 that is 48×48 px. Rule 9 is ALIGN_PARENT_LEFT, and
            // rule 15 with -1 (true) is CENTER_VERTICAL.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round(16.0f * this.d.density), Math.round(16.0f * this.d.density));
            layoutParams.addRule(9);
            layoutParams.addRule(15, -1);
            layoutParams.setMargins(Math.round(4.0f * this.d.density), Math.round(2.0f * this.d.density), Math.round(2.0f * this.d.density), Math.round(2.0f * this.d.density));
            this.e.setLayoutParams(layoutParams);
            this.f = new TextView(this.getContext());
            this.addView(this.f);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Width 0 keeps the label from taking any space while the badge is collapsed.
            layoutParams2.width = 0;
            // 20 dp is the icon's 4 dp left margin plus its 16 dp width, so the text starts just
            // past the icon.
            layoutParams2.leftMargin = (int)(20.0f * this.d.density);
            layoutParams2.addRule(9);
            layoutParams2.addRule(15, -1);
            this.f.setLayoutParams(layoutParams2);
            this.f.setSingleLine();
            this.f.setText(this.a);
            this.f.setTextSize(10.0f);
            // -4341303 is 0xFFBDC1C9, an opaque light grey.
            this.f.setTextColor(-4341303);
            // The collapsed badge is at least 20×18 dp, which is 40×36 px at density 2.
            this.setMinimumWidth(Math.round(20.0f * this.d.density));
            this.setMinimumHeight(Math.round(18.0f * this.d.density));
        }

        // Widens the badge by the label's width so the label shows
        static void expand(a_3 layout) {
            // The label's own width is 0 while collapsed, so its text is measured with a Paint
            // instead. getTextSize already returns pixels.
            Paint paint = new Paint();
            paint.setTextSize(layout.f.getTextSize());
            // Extra width is the text width plus 4 dp. For example, a 60 px text at density 2
            // gives 60 + 8 = 68 px.
            int round = Math.round(paint.measureText(layout.a) + 4.0f * layout.d.density);
            // Start width is captured once, and every frame is computed from it rather than from
            // the width of the previous frame.
            int width = layout.getWidth();
            // Set before the animation starts, so touches during the growth are not routed back
            // into expand.
            layout.g_3 = true;
            Animation animation = new Animation(){

                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
                    // The label stays invisible until the final frame so it never shows clipped
                    // while the badge grows. Its width, 0 while collapsed, then wraps its text.
                    if (interpolatedTime == 1.0f) {
                        layout.f.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        layout.f.setVisibility(View.VISIBLE);
                    }
                    // Width is start + extra × interpolatedTime. With start 40 and extra 68, that
                    // gives 74 px at 0.5 and 108 px at 1.
                    layout.getLayoutParams().width = (int)(width + round * interpolatedTime);
                    layout.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                    layout.f.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The badge shrinks back 2 s after the expansion ends.
                    layout.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            shrink(layout);
                        }
                    }, 2000L);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Both phases last 300 ms, and the 2 s pause sits between them.
            animation.setDuration(300L);
            animation.setFillAfter(true);
            layout.startAnimation(animation);
        }

        // Shrinks the badge back by the label's width
        static void shrink(a_3 layout) {
            Paint paint = new Paint();
            paint.setTextSize(layout.f.getTextSize());
            // Extra is recomputed from the current label text and size. When neither has changed,
            // it equals expand's value and the badge returns to its collapsed width.
            int round = Math.round(paint.measureText(layout.a) + 4.0f * layout.d.density);
            // Start here is the expanded width, for example 108 px, so 108 − 68 × interpolatedTime
            // ends at 40 px.
            int width = layout.getWidth();
            Animation animation = new Animation(){

                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
                    // During the shrink the label stays visible and wraps its text while the badge
                    // narrows.
                    layout.getLayoutParams().width = (int)(width - round * interpolatedTime);
                    layout.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The expanded flag is cleared only after the shrink ends, so touches during
                    // the shrink still open the url. The label's width goes back to 0.
                    layout.f.getLayoutParams().width = 0;
                    clearExpanded(layout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setDuration(300L);
            animation.setFillAfter(true);
            layout.startAnimation(animation);
        }

        /**
         * The return value is always false, and shrink's listener ignores it.
         */
        static boolean clearExpanded(a_3 layout) {
            layout.g_3 = false;
            return false;
        }

    }

}
