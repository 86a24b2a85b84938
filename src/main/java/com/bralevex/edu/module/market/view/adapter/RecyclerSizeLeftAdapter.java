/*
 * Builds the left column of a size table: a header row showing heads[0], then one row per
 * JSONObject showing its value under that first key. Until setExpand(true), getInnerItemCount caps
 * the rows at six, and setExpand redraws the list. No footer view is created. setHeads must be
 * called before rows bind, because makeValue reads heads.length without a null check.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;

import java.util.List;

import org.json.JSONObject;

public class RecyclerSizeLeftAdapter extends RecyclerFootBaseAdapter<JSONObject> {

    String[] heads;
    boolean isExpand;

    public RecyclerSizeLeftAdapter(Context mContext, List<JSONObject> mDatas) {
        super(mContext, mDatas);
    }

    public void setHeads(String[] heads) {
        this.heads = heads;
    }

    public void setExpand(boolean expand) {
        this.isExpand = expand;
        notifyDataSetChanged();
    }

    @Override
    public int getInnerItemCount() {
        // Collapsed, 10 rows show as 6, while 4 rows still show all 4.
        if (!isExpand && getDatas().size() > 6)
            return 6;
        return super.getInnerItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_size_left_head, parent, false);
        return new RecyclerFootBaseAdapter.BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 makes the header show the first head label, the same key makeValue reads.
        makeHead((TextView) holder.itemView.findViewById(R.id.tv_size), 0);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, JSONObject data) {
        makeValue(holder.getTextView(R.id.tv_size), data);
    }

    void makeValue(TextView textView, JSONObject data) {
        if (heads.length > 0) {
            // optString returns an empty string for a missing key, so a row without the field
            // shows blank.
            textView.setText(data.optString(heads[0]));
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
    }

    void makeHead(TextView textView, int position) {
        // Hides the header when heads is null or has no entry at this position.
        if (heads != null && heads.length > position) {
            textView.setText(heads[position]);
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_size_left_item;
    }
}
