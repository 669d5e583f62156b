/*
 * Supplies a pager page that is a Facebook AdView for the hosting activity, with the placement id
 * read from the banner_placement string resource.
 */
package dil.heart.hd.gif.AdFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cb.background.hd.photos.wallpapers.R;

import com.facebook.ads.AdView;

/**
 * Shows a Facebook Audience Network banner.
 */
public class FbBannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container go unused, and the ad view itself becomes the fragment's
        // whole view.
        return new AdView(getActivity(), getString(R.string.banner_placement));
    }
}
