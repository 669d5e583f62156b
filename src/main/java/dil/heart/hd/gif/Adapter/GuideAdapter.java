/*
 * Shows each suggested guide as a text cell labelled with its display text. A tap starts
 * MainActivity with the guide's term in the "term" extra, so a search runs for that term.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cb.background.hd.photos.wallpapers.R;

import dil.heart.hd.gif.MainActivity;
import dil.heart.hd.gif.model.Guides;

import java.util.ArrayList;

/**
 * Grid of guides; a tap searches for the guide's term.
 */
public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<Guides> guides;
    private final Context context;

    public GuideAdapter(ArrayList<Guides> guides, Context context) {
        this.guides = guides;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_guide root must be a TextView, since the bind casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener can capture this cell's guide; each rebind installs a
        // listener for the new guide.
        final Guides guide = guides.get(position);
        ((TextView) holder.itemView).setText(guide.getDisplay());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("term", guide.getTerm());
                context.startActivity(intent);
            }
        });
    }
}
