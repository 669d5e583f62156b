// Stand-in for the downloader's short-named DownloadRequestQueue.
package com.c.e;

import com.c.f.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    static final b_2 I = new b_2();
    public Map<Integer, a_2> a = new ConcurrentHashMap<>();
    public AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return I;
    }
}
