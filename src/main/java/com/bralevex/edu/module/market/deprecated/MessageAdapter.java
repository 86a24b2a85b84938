/*
 * Adapts a list of top-line messages for a classic AdapterView, inflating item_market_message rows
 * and filling each with the message's tag and title.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.TopLineResult;

import java.util.List;

/**
 * The market home's headline list: one row per top-line message, its tag beside its title.
 */
@Deprecated
public class MessageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TopLineResult.TopLine> mDatas;

    public MessageAdapter(Context context, List<TopLineResult.TopLine> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is offered. Both texts are set every time
        // because a reused row still shows its previous message.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_market_message, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tip)).setText(mDatas.get(position).tag);
        ((TextView) convertView.findViewById(R.id.content)).setText(mDatas.get(position).title);
        return convertView;
    }
}
