package dil.heart.hd.gif.Utils;

/**
 * Keeps the bookmark of the last search response for the next page's request.
 */
public class PreferenceManager {
    private static String nextCursor = "";

    public static void Setnextcursor(String cursor) {
        nextCursor = cursor;
    }

    public static String Getnextcursor() {
        return nextCursor;
    }
}
