// Stand-in for Glide's short-named RequestBuilder: a(view) loads the url into the view.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.f.d_2;

import java.io.InputStream;
import java.net.URL;

public class i {
    public d_2<Drawable> c;
    final String u;

    i(String url) {
        u = url;
    }

    public void a(final ImageView view) {
        new Thread() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (InputStream stream = new URL(u).openStream()) {
                    loaded = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                }
                final Bitmap bitmap = loaded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                        if (c == null) {
                            return;
                        }
                        if (bitmap == null) {
                            c.a();
                        } else {
                            c.b();
                        }
                    }
                });
            }
        }.start();
    }
}
