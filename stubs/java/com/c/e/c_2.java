// Stand-in for the downloader's short-named DownloadRunnable: saves url to dir/name.
package com.c.e;

import android.os.Handler;
import android.os.Looper;

import com.c.f.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 implements Runnable {
    final a_2 r;

    public c_2(a_2 request) {
        r = request;
    }

    @Override
    public void run() {
        File file = new File(r.c, r.d);
        boolean saved = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(r.b).openConnection();
            if (connection.getResponseCode() / 100 == 2) {
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int count; (count = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, count);
                    }
                }
                saved = true;
            }
        } catch (Exception e) {
        }
        if (!saved) {
            file.delete();
        }
        b_2.a().a.remove(r.q);
        final boolean done = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    r.m.a();
                } else {
                    r.m.b();
                }
            }
        });
    }
}
