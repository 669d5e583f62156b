// Stand-in for PRDownloader's short-named OnCancelListener.
package com.c;

public interface b_2 {
}
