/*
 * Shows a table of JSON rows in a RecyclerView, with a header row on top. The heads array serves
 * two purposes: it supplies the column titles in the header, and it supplies the keys read from
 * each row's JSONObject. Up to ten columns are bound to tv_item1 through tv_item10, and any column
 * at or past heads' length is set to GONE in both the header and the rows. While not expanded, at
 * most six rows are shown; setExpand changes this and redraws the whole list. setHeads triggers no
 * redraw by itself.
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

public class RecyclerSizeRightAdapter extends RecyclerFootBaseAdapter<JSONObject> {

    /**
     * Column index i maps to the view tv_item(i+1) and to heads[i]. When this is null, every
     * column is hidden.
     */
    String[] heads;
    boolean isExpand;

    public RecyclerSizeRightAdapter(Context mContext, List<JSONObject> mDatas) {
        super(mContext, mDatas);
    }

    public void setHeads(String[] heads) {
        this.heads = heads;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        notifyDataSetChanged();
    }

    @Override
    public int getInnerItemCount() {
        // Caps the row count at six while collapsed. For example, with 10 items collapsed this
        // returns 6, and with 4 items it falls back to the base count of 4.
        if(!isExpand && getDatas().size() > 6){
            return 6;
        }
        return super.getInnerItemCount();
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, JSONObject data) {
        makeValue(holder.getTextView(R.id.tv_item1),data,0);
        makeValue(holder.getTextView(R.id.tv_item2),data,1);
        makeValue(holder.getTextView(R.id.tv_item3),data,2);
        makeValue(holder.getTextView(R.id.tv_item4),data,3);
        makeValue(holder.getTextView(R.id.tv_item5),data,4);
        makeValue(holder.getTextView(R.id.tv_item6),data,5);
        makeValue(holder.getTextView(R.id.tv_item7),data,6);
        makeValue(holder.getTextView(R.id.tv_item8),data,7);
        makeValue(holder.getTextView(R.id.tv_item9),data,8);
        makeValue(holder.getTextView(R.id.tv_item10),data,9);
    }

    /**
     * org.json's optString yields an empty string for a missing key, so a row lacking a column
     * shows blank text rather than failing.
     */
    void makeValue(TextView holderView, JSONObject data, int i){
        if(heads != null && heads.length > i){
            String key = heads[i];
            holderView.setText(data.optString(key));
            holderView.setVisibility(View.VISIBLE);
        }else{
            holderView.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility rule as makeValue, so header cells and row cells hide the same columns and
     * stay aligned.
     */
    void makeHead(TextView holderView, int i){
        if(heads != null && heads.length > i){
            holderView.setText(heads[i]);
            holderView.setVisibility(View.VISIBLE);
        }else{
            holderView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_size_right_item;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item1),0);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item2),1);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item3),2);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item4),3);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item5),4);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item6),5);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item7),6);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item8),7);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item9),8);
        makeHead((TextView)holder.itemView.findViewById(R.id.tv_item10),9);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header uses its own layout, which must reuse the tv_item1 to tv_item10 ids, because
        // onBindHeaderViewHolder looks them up by those ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_size_right_head, parent, false);
        RecyclerFootBaseAdapter.BaseRecyclerViewHolder nViewHolder = new RecyclerFootBaseAdapter.BaseRecyclerViewHolder(view);
        return nViewHolder;
    }

}
