/*
 * Lays out named groups of circle types in a grid where each group starts with a full-width header
 * that opens or closes it. addSection records a group's items, notifyDataSetChanged flattens all
 * groups into one list of headers and visible items, and the inner adapter draws that list. The
 * helper and its adapter share that single list, and a header tap comes back to the helper through
 * onSectionStateChanged, which flips the group and rebuilds. Callers add sections and then call
 * notifyDataSetChanged, because adding alone changes nothing on screen.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivik.online.entity.CircleType;
import com.zenvivik.online.entity.Section;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows named sections of circle types in a grid: each section is a full-width header row that
 * folds or unfolds its items when tapped, followed by its items, gridSpanCount to a row. Item and
 * header taps go to the ItemClickListener.
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {

    /**
     * Items per section, in the order the sections were first added; replacing a section's items
     * keeps its place.
     */
    private final LinkedHashMap<Section, ArrayList<CircleType>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * Looks up a section by name so the same Section object, and with it its open state, is reused
     * when its items are replaced.
     */
    private final LinkedHashMap<String, Section> mSectionMap = new LinkedHashMap<>();
    /**
     * The flattened rows. The adapter holds this very list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final ArrayList<Object> mDataArrayList = new ArrayList<>();
    private final SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener,
                                           int gridSpanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridSpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Passing this as the state listener lets header taps come back here to toggle and
        // rebuild.
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList,
                gridLayoutManager, itemClickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
    }

    /**
     * Rebuilds the rows from the sections and redraws the grid.
     */
    public void notifyDataSetChanged() {
        generateDataList();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a section (expanded) or replaces the items of the section with that name.
     */
    public void addSection(String section, ArrayList<CircleType> items) {
        Section newSection = mSectionMap.get(section);
        if (newSection == null) {
            newSection = new Section(section);
            mSectionMap.put(section, newSection);
        }
        // Nothing is redrawn until notifyDataSetChanged() is called, and a null list becomes an
        // empty section.
        mSectionDataMap.put(newSection, items != null ? items : new ArrayList<CircleType>());
    }

    private void generateDataList() {
        mDataArrayList.clear();
        for (Map.Entry<Section, ArrayList<CircleType>> entry : mSectionDataMap.entrySet()) {
            Section key = entry.getKey();
            mDataArrayList.add(key);
            // A closed section contributes only its header: for sections A (open, 2 items) and B
            // (closed, 3 items), the rows are A, a1, a2, B.
            if (key.isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }

    /**
     * The grid itself: rows are either a Section (header) or a CircleType (cell).
     */
    private static class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {
        private static final int VIEW_TYPE_SECTION = 1;
        private static final int VIEW_TYPE_ITEM = 2;

        private final Context mContext;
        private final List<Object> mDataArrayList;
        private final ItemClickListener mItemClickListener;
        private final SectionStateChangeListener mSectionStateChangeListener;

        SectionedExpandableGridAdapter(Context context, List<Object> dataArrayList, final GridLayoutManager gridLayoutManager,
                                       ItemClickListener itemClickListener, SectionStateChangeListener sectionStateChangeListener) {
            mContext = context;
            mDataArrayList = dataArrayList;
            mItemClickListener = itemClickListener;
            mSectionStateChangeListener = sectionStateChangeListener;
            // The lookup reads the shared list at layout time, so it follows the current rows;
            // with gridSpanCount 3, a header takes 3 spans and each item 1, so items fill rows of
            // three under it.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header takes the whole row.
                    return isSection(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

        private boolean isSection(int position) {
            return mDataArrayList.get(position) instanceof Section;
        }

        @Override
        public int getItemViewType(int position) {
            return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(mContext);
            // 10dp is converted to pixels for the screen density, for example 20 px at a density
            // of 2.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
            textView.setPadding(pad, pad, pad, pad);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (viewType == VIEW_TYPE_SECTION) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.DKGRAY);
            }
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The view type is stored in the holder so binding can pick header or cell without
            // checking the row again.
            return new ViewHolder(textView, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Object row = mDataArrayList.get(position);
            if (holder.viewType == VIEW_TYPE_SECTION) {
                final Section section = (Section) row;
                // The arrow shows the current state, ▼ when open and ▶ when closed.
                holder.textView.setText((section.isExpanded ? "▼ " : "▶ ") + section.getName());
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hears of the tap before the section is toggled, and the
                        // toggle then rebuilds all rows.
                        mItemClickListener.itemClicked(section);
                        mSectionStateChangeListener.onSectionStateChanged(section, !section.isExpanded);
                    }
                });
            } else {
                final CircleType item = (CircleType) row;
                holder.textView.setText(item.circleClassName);
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClicked(item);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts headers plus the items of open sections, as flattened by generateDataList.
            return mDataArrayList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView textView;
            final int viewType;

            ViewHolder(TextView view, int viewType) {
                super(view);
                this.textView = view;
                this.viewType = viewType;
            }
        }
    }
}
