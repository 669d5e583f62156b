// Stand-in for the downloader's short-named DownloadRequestBuilder: url, dir, name.
package com.c.f;

public class b_2 {
    final String a;
    final String b;
    final String c;

    public b_2(String url, String dir, String name) {
        a = url;
        b = dir;
        c = name;
    }
}
