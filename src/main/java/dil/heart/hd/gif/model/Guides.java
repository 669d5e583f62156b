/*
 * Holds one suggestion as Gson fills it from the response: term is what a search sends, and
 * display is the label shown.
 */
package dil.heart.hd.gif.model;

/**
 * A related search the server suggests.
 */
public class Guides {
    private String term;
    private String display;

    public String getTerm() {
        return term;
    }

    public String getDisplay() {
        return display;
    }
}
