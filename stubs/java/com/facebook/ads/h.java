// Stand-in for the ad SDK's short-named interstitial ad. No ad service is reached here, so nothing
// loads: field a (loaded) stays false unless a test's own call sets it.
package com.facebook.ads;

import android.content.Context;

public class h {
    public boolean a;
    private boolean shown;

    public h(Context context, String placementId) {
    }

    // Load: no ad service answers.
    public void a() {
    }

    // Invalidated: an ad that was shown is used up.
    public boolean b() {
        return shown;
    }

    // Show.
    public void c() {
        shown = true;
    }
}
