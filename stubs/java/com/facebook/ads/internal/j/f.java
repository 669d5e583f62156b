// Stand-in for the ad SDK's internal event subscriber.
package com.facebook.ads.internal.j;

public abstract class f {
    public abstract void a(d_2 event);
}
