/*
 * Gives the RecyclerView one flat position space: headers first, then the wrapped items, then
 * footers. getItemViewType encodes a header or footer index into a reserved negative view type.
 * onCreateViewHolder decodes that type back into the matching stored view and wraps it in a
 * FixedViewHolder. All other types and binds are passed to the wrapped adapter at positions
 * shifted down by the header count. Change events from the wrapped adapter are shifted up by the
 * same count.
 */
package com.taldevik.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps a RecyclerView adapter to show header views before its items and footer views after
 * them. The header and footer lists are read live, so views added to them later show up on the
 * next refresh. Changes the wrapped adapter reports are passed on, shifted past the headers.
 */
public class RecyclerWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets view type MIN_VALUE + i, and footer j gets MIN_VALUE / 2 + j. The wrapped
     * adapter's own view types must stay outside these two ranges.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private ArrayList<View> mHeaderViews;
    private ArrayList<View> mFootViews;
    private RecyclerView.Adapter mAdapter;

    public RecyclerWrapAdapter(ArrayList<View> headerViews, ArrayList<View> footViews,
                               RecyclerView.Adapter adapter) {
        mHeaderViews = headerViews;
        mFootViews = footViews;
        mAdapter = adapter;
        // The observer is registered once, here, so every later change to the wrapped adapter
        // reaches this adapter.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // For example, with 2 headers, wrapped items 0 to 2 changing are reported as
                // positions 2 to 4.
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves of several items have no matching notify call.
                notifyDataSetChanged();
            }
        });
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    private int getFootersCount() {
        return mFootViews.size();
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 5 items and 2 footers give 8 rows.
        return getHeadersCount() + mAdapter.getItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeadersCount();
        if (position < headers) {
            return TYPE_HEADER_BASE + position;
        }
        // For example, with 2 headers and 5 items, position 8 gives adjPosition 6, which is footer
        // index 1 and type MIN_VALUE / 2 + 1.
        int adjPosition = position - headers;
        if (adjPosition < mAdapter.getItemCount()) {
            return mAdapter.getItemViewType(adjPosition);
        }
        // Only positions past the last wrapped item reach this line, so the footer index starts at
        // 0.
        return TYPE_FOOTER_BASE + adjPosition - mAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - getHeadersCount();
        // Header and footer rows have no id from the wrapped adapter, so they report NO_ID.
        if (adjPosition >= 0 && adjPosition < mAdapter.getItemCount()) {
            return mAdapter.getItemId(adjPosition);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The range check uses the current header count, so a type is only decoded back to a
        // header while that header index still exists.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + getHeadersCount()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + getFootersCount()) {
            return new FixedViewHolder(mFootViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adjPosition = position - getHeadersCount();
        // Header and footer holders are never bound; their views are shown exactly as they were
        // added.
        if (adjPosition >= 0 && adjPosition < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, adjPosition);
        }
    }

    /** Holds a header or footer view as it is. */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
