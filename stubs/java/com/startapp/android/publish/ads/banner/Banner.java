// Stand-in for the StartApp SDK's banner view (no ad service here): a plain label.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        // This stub always shows fixed text, while the StartApp banner loads and shows an ad.
        setText("StartApp banner");
    }
}
