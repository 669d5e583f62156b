// Stand-in for the ad SDK's internal base layout of video overlays.
package com.facebook.ads.internal.view.f.a;

import android.content.Context;
import android.widget.RelativeLayout;

public class c_2 extends RelativeLayout {
    public c_2(Context context) {
        super(context);
    }
}
