// Stand-in for Glide's short-named Glide/RequestManager: a(ctx).a(url) makes a request.
package com.bumptech.glide;

import android.content.Context;

public class c_2 {
    public static c_2 a(Context context) {
        return new c_2();
    }

    public i a(String url) {
        return new i(url);
    }
}
