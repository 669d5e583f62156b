// Stand-in for the ad SDK's internal event bus: delivers each event to subscribers of its kind.
package com.facebook.ads.internal.j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e {
    private final List<f> subs = new ArrayList<f>();

    public void a(f... add) {
        subs.addAll(Arrays.asList(add));
    }

    public void b(f... remove) {
        subs.removeAll(Arrays.asList(remove));
    }

    public void c(d_2 event) {
        for (f sub : new ArrayList<f>(subs)) {
            if (event.kind.isInstance(sub)) {
                sub.a(event);
            }
        }
    }
}
