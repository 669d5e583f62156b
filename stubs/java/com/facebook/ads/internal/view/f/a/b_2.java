// Stand-in for the ad SDK's internal video plug-in: attached to and detached from a video view.
package com.facebook.ads.internal.view.f.a;

import com.facebook.ads.internal.view.f.a_2;

public interface b_2 {
    void a(a_2 videoView);

    void b(a_2 videoView);
}
