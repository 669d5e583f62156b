// Stand-in for the ad SDK's internal video view: duration, position in ms and an event bus.
package com.facebook.ads.internal.view.f;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.j.e;

public class a_2 extends View {
    public int duration;
    public int position;
    private final e bus = new e();

    public a_2(Context context) {
        super(context);
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPositionInMillis() {
        return position;
    }

    public e getEventBus() {
        return bus;
    }
}
