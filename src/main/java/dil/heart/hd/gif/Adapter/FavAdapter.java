/*
 * Binds a grid whose cells are single image views. Each bind loads the position's thumbnail url
 * with Glide and sets a tap that starts GifViewActivity with the position's full url in the "url"
 * extra. The two url methods are package-private hooks, so a subclass can supply urls from another
 * source while keeping this binding. Here both return the same string from the list.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cb.background.hd.photos.wallpapers.R;

import com.bumptech.glide.Glide;

import dil.heart.hd.gif.GifViewActivity;

import java.util.ArrayList;

/**
 * Grid of image urls; a tap opens the url in the viewer.
 */
public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so subclasses share it; it inflates cells, scopes Glide loads and starts the
     * viewer.
     */
    final Context context;
    private final ArrayList<String> urls;

    public FavAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    // The url shown in the grid at this position.
    String thumbnailUrl(int position) {
        return urls.get(position);
    }

    // The url the viewer opens for this position.
    String fullUrl(int position) {
        return urls.get(position);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_image root must be an ImageView, because onBindViewHolder casts itemView to
        // one. The empty anonymous subclass exists only because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Glide.with(context).load(thumbnailUrl(position)).into((ImageView) holder.itemView);
        // Each bind of a recycled cell replaces its listener, so a tap uses the position most
        // recently bound to that cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GifViewActivity.class);
                // fullUrl is called when the tap happens, using the position captured at bind
                // time.
                intent.putExtra("url", fullUrl(position));
                context.startActivity(intent);
            }
        });
    }
}
