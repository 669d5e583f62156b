// Stand-in for the downloader's short-named OnStartOrResumeListener.
package com.c;

public interface f_2 {
}
