// Stand-in for the downloader's short-named Utils: a() gives a request id.
package com.c.g;

public class a_2 {
    public static int a(String url, String dir, String name) {
        return (url + '/' + dir + '/' + name).hashCode();
    }
}
