// Stand-in for the downloader's short-named OnPauseListener.
package com.c;

public interface d_2 {
}
