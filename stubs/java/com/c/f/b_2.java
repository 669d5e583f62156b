// Stand-in for PRDownloader's short-named DownloadRequestBuilder: url, dir, name.
package com.c.f;

public class b_2 {
    final String a, b, c;
    public b_2(String u, String d, String n) { a = u; b = d; c = n; }
}
