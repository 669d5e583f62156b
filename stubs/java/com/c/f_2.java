// Stand-in for PRDownloader's short-named OnStartOrResumeListener.
package com.c;

public interface f_2 {
}
