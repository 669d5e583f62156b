package dil.heart.hd.gif;

/**
 * The favourites grid follows the search grid's rule.
 */
public class FavSpanSizeLookup extends GridSpanSizeLookup {
}
