// Stand-in for PRDownloader's short-named DownloadRunnable: saves url to dir/name.
package com.c.e;

import android.os.*;
import com.c.f.a_2;
import java.io.*;
import java.net.*;

public class c_2 implements Runnable {
    final a_2 r;
    public c_2(a_2 r) { this.r = r; }

    public void run() {
        File f = new File(r.c, r.d);
        boolean ok = false;
        try {
            HttpURLConnection h = (HttpURLConnection) new URL(r.b).openConnection();
            if (h.getResponseCode() / 100 == 2) {
                try (InputStream in = h.getInputStream(); OutputStream o = new FileOutputStream(f)) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
                }
                ok = true;
            }
        } catch (Exception e) {
        }
        if (!ok) f.delete();
        b_2.a().a.remove(r.q);
        final boolean k = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (k) r.m.a(); else r.m.b();
            }
        });
    }
}
