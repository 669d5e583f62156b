// Stand-in for PRDownloader's short-named DownloadRequest.
package com.c.f;
import com.c.*;
import java.util.concurrent.Future;

public class a_2 {
    public String b, c, d;
    public e_2 l;
    public c_2 m;
    public f_2 n;
    public d_2 o;
    public com.c.b_2 p;
    public int q, e;
    public j s;
    public Future<?> f;
    public a_2(b_2 r) { b = r.a; c = r.b; d = r.c; }
}
