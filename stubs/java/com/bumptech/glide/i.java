// Stand-in for Glide's short-named RequestBuilder: a(view) loads the url into the view.
package com.bumptech.glide;

import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.os.*;
import android.widget.ImageView;
import com.bumptech.glide.f.d_2;
import java.io.InputStream;
import java.net.URL;

public class i {
    public d_2<Drawable> c;
    final String u;
    i(String u) { this.u = u; }

    public void a(final ImageView v) {
        new Thread() {
            public void run() {
                Bitmap b = null;
                try (InputStream s = new URL(u).openStream()) {
                    b = BitmapFactory.decodeStream(s);
                } catch (Exception e) {
                }
                final Bitmap m = b;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (m != null) v.setImageBitmap(m);
                        if (c == null) return;
                        if (m == null) c.a(); else c.b();
                    }
                });
            }
        }.start();
    }
}
