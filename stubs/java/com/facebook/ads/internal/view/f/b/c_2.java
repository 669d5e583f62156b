// Stand-in for an ad SDK subscriber kind (resets the progress bar).
package com.facebook.ads.internal.view.f.b;

public abstract class c_2 extends com.facebook.ads.internal.j.f {
}
