/*
 * Backs a pager with a list that addFragment fills. The pager reads getCount for the page count
 * and getItem for each index, so pages appear in the order they were added.
 */
package dil.heart.hd.gif.AdFragments;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pages of the viewer.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The title is dropped and only the fragment is appended.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
    }
}
