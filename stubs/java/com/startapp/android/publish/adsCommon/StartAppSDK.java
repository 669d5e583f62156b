// Stand-in for the StartApp SDK's set-up (no ad service here): keeps what it was given.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static Context context;
    public static String appId;

    /**
     * The returnAds flag is ignored in this stub, while the StartApp SDK uses it to turn return
     * ads on or off.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.context = context;
        StartAppSDK.appId = appId;
    }
}
