// Stand-in for the ad SDK's internal icon store: a placeholder bitmap for every icon.
package com.facebook.ads.internal.q.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class c_2 {
    public static Bitmap a(b_2 icon) {
        return BitmapFactory.decodeStream(c_2.class.getResourceAsStream("ic_ad_choices.png"));
    }
}
