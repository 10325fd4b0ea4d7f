/*
 * Binds a list of LiveMedia into poster tiles, loading each poster with Glide and reporting taps
 * to the ItemClickListener. Each tap passes the position, the current item count, the title and
 * the url. Unlike LiveItemMoreAdapter, every position shows a thumbnail, and the "more" text is
 * always hidden. The list is held by reference, so any change made through addItems or by the
 * caller must be followed by a notify call.
 */
package com.elrodex.pralgomathic.youtubelivenow.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.listener.ItemClickListener;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;

import java.util.ArrayList;

public class LiveItemAdapter extends RecyclerView.Adapter {

    private String defaultText = "";
    private Activity activity;
    private ArrayList<LiveMedia> items;
    private ItemClickListener listener;

    public LiveItemAdapter(Activity activity, ArrayList<LiveMedia> items, ItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
        final LiveMedia media = items.get(position);

        // Both visibilities are set on every bind because holders are recycled and may come from a
        // state where they differed.
        holder.moreText.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.VISIBLE);

        String url = media.getMediaPosterUrl();

        Glide.with(activity)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read when the tile is tapped. MainActivity treats position count-1
                // as "open the full list", so the last tile here opens the list instead of playing
                // its media.
                listener.onItemClick(position, getItemCount(), media.getMediaTitle(), media.getMediaUrl());
            }
        });

    }

    public void addItems(ArrayList<LiveMedia> items) {
        // Appends to the same list the adapter displays; the caller must call a notify method so
        // the view redraws.
        this.items.addAll(items);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_single_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView moreText;
        private ImageView thumbnail;
        private TextView channelTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.recyclerViewItemRL);
            moreText = itemView.findViewById(R.id.homePageMoreItemTV);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            channelTitle = itemView.findViewById(R.id.channelTitle);
        }
    }
}
