// Stand-in for the downloader's short-named DownloadRequest.
package com.c.f;

import com.c.c_2;
import com.c.d_2;
import com.c.e_2;
import com.c.f_2;
import com.c.j;

import java.util.concurrent.Future;

public class a_2 {
    public String b;
    public String c;
    public String d;
    public e_2 l;
    public c_2 m;
    public f_2 n;
    public d_2 o;
    public com.c.b_2 p;
    public int q;
    public int e;
    public j s;
    public Future<?> f;

    public a_2(b_2 builder) {
        b = builder.a;
        c = builder.b;
        d = builder.c;
    }
}
