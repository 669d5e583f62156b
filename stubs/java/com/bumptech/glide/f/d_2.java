// Stand-in for Glide's short-named RequestListener: a() failed, b() ready.
package com.bumptech.glide.f;

public interface d_2<R> {
    boolean a();

    boolean b();
}
