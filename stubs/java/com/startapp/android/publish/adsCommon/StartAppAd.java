// Stand-in for the StartApp SDK's ads (no ad service here): counts what was asked of it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static int backPresses;
    public static int adsShown;

    public static void onBackPressed(Context context) {
        backPresses++;
    }

    /**
     * This stub only counts the call, while the StartApp SDK shows an interstitial ad here.
     */
    public static void showAd(Context context) {
        adsShown++;
    }
}
