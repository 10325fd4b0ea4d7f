/*
 * Binds a vertical list of sections, each row showing a title above a horizontal list of that
 * section's media. Every bind builds a fresh LiveItemMoreAdapter and layout manager for the nested
 * list and passes the shared ItemClickListener down, so taps in any row reach the same listener.
 * The section list is held by reference and grows through addSections; the caller triggers the
 * redraw.
 */
package com.elrodex.pralgomathic.youtubelivenow.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.listener.ItemClickListener;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveSection;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<LiveSection> sections;
    private ItemClickListener listener;

    public SectionAdapter(Activity activity, ArrayList<LiveSection> sections, ItemClickListener listener) {
        this.activity = activity;
        this.sections = sections;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return (sections == null) ? 0 : sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((SectionViewHolder) holder, position);
    }

    public void bindSection(SectionViewHolder viewHolder, final int position) {
        String title = sections.get(position).getTitle();
        viewHolder.titleView.setText(title + "");
        ArrayList<LiveMedia> items = sections.get(position).getMediaList();

        // Each section shows its media in a horizontal row
        LiveItemMoreAdapter adapter = new LiveItemMoreAdapter(activity, items, listener);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The horizontal list measures its own height from its items, so the row wraps the tiles.
        layoutManager.setAutoMeasureEnabled(true);
        viewHolder.nestedList.setLayoutManager(layoutManager);
        // The inner list's size does not depend on its adapter's contents, so item changes do not
        // trigger a relayout.
        viewHolder.nestedList.setHasFixedSize(true);
        // Nested scrolling is off, so vertical drags over a row go to the outer list.
        viewHolder.nestedList.setNestedScrollingEnabled(false);
        viewHolder.nestedList.setAdapter(adapter);
    }

    public void addSections(ArrayList<LiveSection> sections) {
        // Appends every given section to the displayed list; the caller must notify the adapter,
        // as MainActivity does right after this call.
        this.sections.addAll(sections);
    }

    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_section_item_layout, parent, false);
        return new SectionViewHolder(view);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        RecyclerView nestedList;
        TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            nestedList = itemView.findViewById(R.id.recycler_view_list);
            titleView = itemView.findViewById(R.id.headerItemTitle);
        }
    }
}
