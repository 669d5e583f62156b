// Stand-in for PRDownloader's short-named OnProgressListener.
package com.c;

public interface e_2 {
}
