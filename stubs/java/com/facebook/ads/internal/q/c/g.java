// Stand-in for the ad SDK's internal url opener: views the uri in a new task.
package com.facebook.ads.internal.q.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class g {
    public static void a(g opener, Context context, Uri uri, String trackingId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
