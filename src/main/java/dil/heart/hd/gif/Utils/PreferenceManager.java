/*
 * Holds the paging bookmark in a static field, so it lasts only as long as the process and is
 * shared by every caller.
 */
package dil.heart.hd.gif.Utils;

/**
 * Keeps the bookmark of the last search response for the next page's request.
 */
public class PreferenceManager {
    /**
     * Empty until the first response sets it.
     */
    private static String nextCursor = "";

    public static void setNextCursor(String cursor) {
        nextCursor = cursor;
    }

    public static String getNextCursor() {
        return nextCursor;
    }
}
