// Stand-in for the ad SDK's InterstitialAd. No ad service is reached here, so nothing loads:
// isAdLoaded() stays false unless a test's own subclass answers otherwise.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean shown;

    public InterstitialAd(Context context, String placementId) {
    }

    // No ad service answers.
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    // An ad that was shown is used up.
    public boolean isAdInvalidated() {
        return shown;
    }

    public boolean show() {
        shown = true;
        return true;
    }
}
