// Stand-in for the downloader's short-named OnDownloadListener: a() done, b() error.
package com.c;

public interface c_2 {
    void a();

    void b();
}
