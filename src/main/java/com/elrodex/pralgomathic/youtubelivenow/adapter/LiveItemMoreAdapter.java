/*
 * Binds a row of LiveMedia where every position except the last shows a poster tile loaded by
 * Glide, and the last shows a "more" text entry. Both kinds of entry send position, item count,
 * title and url to the ItemClickListener, and MainActivity reads position count-1 as a request for
 * the full list. SectionAdapter creates one of these for each section row.
 */
package com.elrodex.pralgomathic.youtubelivenow.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class LiveItemMoreAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<LiveMedia> items;
    private ItemClickListener listener;

    public LiveItemMoreAdapter(Activity activity, ArrayList<LiveMedia> items, ItemClickListener listener) {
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
        String url = media.getMediaPosterUrl();

        Log.d("SectionListAdapter", "http://www.jagobd.com/wp-content/uploads/2016/02/somoynews.jpg");

        // The last item shows the "more" entry instead of a thumbnail
        if (position == getItemCount() - 1) {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the 4-item example, this reports position 3 and size 4, which
                    // MainActivity turns into opening the full list.
                    listener.onItemClick(position, getItemCount(), media.getMediaTitle(), media.getMediaUrl());
                }
            });
        } else {
            // The "more" state is reset here because a recycled holder may have last shown the
            // final entry.
            holder.moreText.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            Glide.with(activity)
                    .load(url)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.thumbnail);

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, and the count is read when
                    // the tile is tapped.
                    listener.onItemClick(position, getItemCount(), media.getMediaTitle(), media.getMediaUrl());
                }
            });
        }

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
