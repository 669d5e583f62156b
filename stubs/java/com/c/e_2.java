// Stand-in for the downloader's short-named OnProgressListener.
package com.c;

public interface e_2 {
}
