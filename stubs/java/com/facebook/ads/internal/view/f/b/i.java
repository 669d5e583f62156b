// Stand-in for an ad SDK subscriber kind (stops the progress bar).
package com.facebook.ads.internal.view.f.b;

public abstract class i extends com.facebook.ads.internal.j.f {
}
