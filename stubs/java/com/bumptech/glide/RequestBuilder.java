// Stand-in for Glide's RequestBuilder: into(view) loads the url into the view off the main thread
// and tells the listener on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder<TranscodeType> {
    private RequestListener<TranscodeType> requestListener;
    final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        requestListener = listener;
        return this;
    }

    /**
     * One new thread per call; unlike Glide, an earlier load into the same view is not cancelled.
     */
    public void into(final ImageView view) {
        new Thread() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (InputStream stream = new URL(url).openStream()) {
                    loaded = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                }
                final Bitmap bitmap = loaded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // Set whatever the listener returns; in Glide, onResourceReady returning
                        // true keeps the resource off the view.
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                        if (requestListener == null) {
                            return;
                        }
                        if (bitmap == null) {
                            requestListener.onLoadFailed(new GlideException("Failed to load " + url), url, null, true);
                        } else {
                            requestListener.onResourceReady((TranscodeType) new BitmapDrawable(view.getResources(), bitmap), url, null, DataSource.REMOTE, true);
                        }
                    }
                });
            }
        }.start();
    }
}
