// Stand-in for the support library's GridLayoutManager: two spans, an optional span size lookup.
package android.support.v7.widget;

import android.view.View;

public class GridLayoutManager {
    /**
     * Always two here, while the library's GridLayoutManager takes the span count in its
     * constructor.
     */
    public final int spanCount = 2;
    private SpanSizeLookup spanSizeLookup;
    RecyclerView recyclerView;

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    public int getItemCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    // The last item whose row starts above the bottom of the scrolled view port.
    public int findLastVisibleItemPosition() {
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        for (int position = recyclerView.items.size() - 1; position >= 0; position--) {
            if (((View) recyclerView.items.get(position).getParent()).getTop() < bottom) {
                return position;
            }
        }
        return -1;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
