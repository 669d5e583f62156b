// Stand-in for PRDownloader's short-named Status: a is QUEUED.
package com.c;

public enum j { a }
