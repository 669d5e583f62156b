/*
 * Supplies a pager page that is a StartApp Banner built on the hosting activity.
 */
package dil.heart.hd.gif.AdFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

/**
 * Shows a StartApp banner.
 */
public class StartAppBannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is inflated from a layout, so the banner is the fragment's root view.
        return new Banner(getActivity());
    }
}
