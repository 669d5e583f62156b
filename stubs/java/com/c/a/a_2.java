// Stand-in for the downloader's short-named Core: a().a.a() is the download pool.
package com.c.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    static final a_2 I = new a_2();
    public E a = new E();

    public static a_2 a() {
        return I;
    }

    public static class E {
        final ExecutorService e = Executors.newCachedThreadPool();

        public ExecutorService a() {
            return e;
        }
    }
}
