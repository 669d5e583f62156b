// Stand-in for the ad SDK's internal event: names the subscriber kind it is for.
package com.facebook.ads.internal.j;

public class d_2 {
    public final Class<? extends f> kind;

    public d_2(Class<? extends f> kind) {
        this.kind = kind;
    }
}
