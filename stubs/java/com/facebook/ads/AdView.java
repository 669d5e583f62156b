// Stand-in for the ad SDK's banner view (no ad service here): a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, String placementId) {
        super(context);
        setText("FB banner " + placementId);
    }
}
