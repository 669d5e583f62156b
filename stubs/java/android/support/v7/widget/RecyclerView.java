// Stand-in for the support library's RecyclerView: a vertical scrolling view that lays
// out every adapter item in rows of the layout manager's spans.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<View> items = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /**
     * Ignored in this stub.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        // Needs setLayoutManager first or layOut throws; RecyclerView takes the two in either
        // order.
        layOut();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, x - oldX, y - oldY);
        }
    }

    // Each item is as wide as its span size; a row is full when its spans are used up.
    @SuppressWarnings("unchecked")
    void layOut() {
        rows.removeAllViews();
        items.clear();
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int span = layoutManager.spanSize(position);
            if (row == null || used + span > layoutManager.spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layoutManager.spanCount);
                rows.addView(row);
                used = 0;
            }
            // Every item gets a new holder on each layout, with view type 0; RecyclerView binds
            // only items on screen, recycles holders and asks getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, position);
            // Item views are inflated with the row as parent, so they carry its layout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            params.width = 0;
            params.weight = span;
            row.addView(holder.itemView);
            items.add(holder.itemView);
            used += span;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.layOut();
            }
        }

        public final void notifyItemInserted(int position) {
            // Rebuilds every row, as notifyDataSetChanged does; RecyclerView adds only the new
            // item.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
