// Stand-in for PRDownloader's short-named Utils: a() gives a request id.
package com.c.g;

public class a_2 {
    public static int a(String u, String d, String n) { return (u + '/' + d + '/' + n).hashCode(); }
}
