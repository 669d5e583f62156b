// Stand-in for the ad SDK's internal view helper: background setter and display density.
package com.facebook.ads.internal.q.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

public class x {
    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    public static void a(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
