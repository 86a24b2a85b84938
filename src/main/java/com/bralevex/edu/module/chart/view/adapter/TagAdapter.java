/*
 * Adapts a list of tags for FlowTagLayout. clearAndAndAll replaces the data and notifies
 * observers, which makes an attached FlowTagLayout rebuild its tag views. getView inflates a fresh
 * label for each position.
 */
package com.bralevex.edu.module.chart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.hyphenate.helpdesk.model.EvaluationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags for a FlowTagLayout, each shown as a rounded label; rating tags show their name.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated every call, and convertView is not reused; FlowTagLayout passes
        // null anyway.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        T t = mDataList.get(position);
        // Rating tags show their name; any other item shows String.valueOf, which is "null" for a
        // null item.
        textView.setText(t instanceof EvaluationInfo.TagInfo ? ((EvaluationInfo.TagInfo) t).getName() : String.valueOf(t));
        return textView;
    }

    /**
     * Replaces the whole list, so duplicates are kept as given. The notification makes an attached
     * FlowTagLayout rebuild its tags and clear their checks.
     */
    public void clearAndAndAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
