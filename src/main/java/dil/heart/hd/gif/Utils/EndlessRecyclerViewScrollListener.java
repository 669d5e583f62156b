/*
 * Keeps paging state across scroll callbacks from one grid layout manager. Subclasses supply
 * onLoadMore, which receives a page number that rises by one with each request.
 */
package dil.heart.hd.gif.Utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the last visible item comes near the end, then waits until the item
 * count grows before asking again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 4;
    private final GridLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so nothing loads until the item count first rises above previousTotalItemCount.
     */
    private boolean loading = true;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Only growth in the item count clears loading, so a page that adds no items leaves later
        // scrolls asking for nothing.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example with 20 items: a last visible position of 16 gives 16 + 4 = 20, which is not
        // above 20, so no load starts; at 17 the next page is requested.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
