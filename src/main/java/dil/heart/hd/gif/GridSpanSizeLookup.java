/*
 * Gives span sizes to a grid layout manager. For example, positions 0, 3 and 6 each take a full
 * row of width 2, while positions 1 and 2 share the row that follows.
 */
package dil.heart.hd.gif;

import android.support.v7.widget.GridLayoutManager;

/**
 * In the 2-span grid, every third item (position % 3 == 0) takes both spans, the others one.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return position % 3 == 0 ? 2 : 1;
    }
}
