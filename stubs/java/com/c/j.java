// Stand-in for the downloader's short-named Status: a is QUEUED.
package com.c;

public enum j {
    a
}
