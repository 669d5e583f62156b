// Stand-in for the support library's short-named GridLayoutManager: two spans, an optional span
// size lookup in field g.
package android.support.v7.widget;

import android.view.View;

public class GridLayoutManager {
    public final int spanCount = 2;
    public SpanSizeLookup g;
    RecyclerView recyclerView;

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        g = lookup;
    }

    int spanSize(int position) {
        return g == null ? 1 : g.getSpanSize(position);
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
