// Stand-in for the support library's FragmentPagerAdapter: the pages of a ViewPager, shown
// through the framework's FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Not a PagerAdapter, unlike the library's class.
 */
public abstract class FragmentPagerAdapter {
    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();
}
