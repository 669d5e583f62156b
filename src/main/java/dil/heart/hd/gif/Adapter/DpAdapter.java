/*
 * Reuses FavAdapter's cell inflation, image loading and tap handling, but draws urls from parsed
 * search results. A cell shows the result's thumbnail url, and a tap passes the result's original
 * url.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;

import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;

/**
 * Grid of search results: shows each thumbnail, and a tap opens the full-size image.
 */
public class DpAdapter extends FavAdapter {
    private final ArrayList<Results> results;

    public DpAdapter(Context context, ArrayList<Results> results) {
        // The parent's url list stays null, so every method that read it is overridden here.
        super(context, null);
        this.results = results;
    }

    @Override
    String thumbnailUrl(int position) {
        return results.get(position).getImages().getThumbnail().getUrl();
    }

    @Override
    String fullUrl(int position) {
        return results.get(position).getImages().getOriginal().getUrl();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
