/*
 * Wraps the base adapter's item rows between header rows and footer rows, and maps each adapter
 * position to a header index, an item index or a footer index. Header and footer types are stored
 * as given and offset by TYPE_HEADER or TYPE_FOOTER in getItemViewType. That lets
 * onCreateViewHolder and onBindViewHolder tell the three kinds apart and hand subclasses their own
 * type back. Item rows go through the base adapter with the position shifted back by the header
 * count.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with header rows before the items and footer rows after them. addHeader/addFooter add a
 * row of the given type; onBind still gets the item's own position in mDatas.
 */
public abstract class RecyclerFootBaseAdapter<T> extends RecyclerBaseAdapter<T> {

    /**
     * A header type t becomes 100000 + t and a footer type becomes 200000 + t. onCreateViewHolder
     * checks for footers first, so header types must stay below 100000 and base item types below
     * 100000 to be read correctly.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    /**
     * Row types in the order they were added; a duplicate type still adds its own row.
     */
    private final List<Integer> mHeaders = new ArrayList<>();
    private final List<Integer> mFooters = new ArrayList<>();

    public RecyclerFootBaseAdapter(Context mContext, List<T> mDatas) {
        super(mContext, mDatas);
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    public void addHeader(int type) {
        mHeaders.add(type);
        notifyDataSetChanged();
    }

    public void addFooter(int type) {
        mFooters.add(type);
        notifyDataSetChanged();
    }

    /**
     * The number of item rows, without headers and footers.
     */
    public int getInnerItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 items and 1 footer give 8 positions.
        return mHeaders.size() + getInnerItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 items and 1 footer: position 1 is header 1; position 6 gives
        // inner 4, which is item 4; position 7 gives inner 5, which is footer 0 with type 200000 +
        // mFooters.get(0).
        if (position < mHeaders.size()) {
            return TYPE_HEADER + mHeaders.get(position);
        }
        int inner = position - mHeaders.size();
        if (inner >= getInnerItemCount()) {
            return TYPE_FOOTER + mFooters.get(inner - getInnerItemCount());
        }
        return super.getItemViewType(inner);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            // The casts require the header and footer factories to return BaseRecyclerViewHolder
            // instances, or a ClassCastException follows.
            return (BaseRecyclerViewHolder) onCreateFooterViewHolder(parent, viewType - TYPE_FOOTER);
        }
        if (viewType >= TYPE_HEADER) {
            return (BaseRecyclerViewHolder) onCreateHeaderViewHolder(parent, viewType - TYPE_HEADER);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        int inner = position - mHeaders.size();
        if (inner < 0) {
            // Headers come first, so the adapter position here is already the header index;
            // footers get their index within mFooters.
            onBindHeaderViewHolder(holder, position);
        } else if (inner >= getInnerItemCount()) {
            onBindFooterViewHolder(holder, inner - getInnerItemCount());
        } else {
            super.onBindViewHolder(holder, inner);
        }
    }

    /**
     * Headers and footers span the whole width of a staggered grid.
     */
    @Override
    public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The test against TYPE_HEADER also matches footers, because footer types are larger
        // still.
        if (holder.getItemViewType() >= TYPE_HEADER && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
