// Stand-in for an ad SDK subscriber kind (updates the progress bar).
package com.facebook.ads.internal.view.f.b;

public abstract class o extends com.facebook.ads.internal.j.f {
}
