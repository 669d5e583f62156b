// Stand-in for the downloader's short-named OnCancelListener.
package com.c;

public interface b_2 {
}
