// Stand-in for PRDownloader's short-named OnPauseListener.
package com.c;

public interface d_2 {
}
