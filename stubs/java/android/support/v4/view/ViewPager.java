// Stand-in for the support library's ViewPager: shows one page of its adapter at a time.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0, false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // Shows the page, clamped to the adapter's pages as ViewPager does.
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter.manager.isDestroyed()) {
            return;
        }
        // With no pages this still asks for page 0; ViewPager asks for none.
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        adapter.manager.beginTransaction().replace(getId(), adapter.getItem(currentItem)).commitAllowingStateLoss();
    }
}
