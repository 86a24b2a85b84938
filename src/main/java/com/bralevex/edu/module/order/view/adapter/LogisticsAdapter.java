/*
 * Lists tracking entries, and the first row uses its own layout. A summary status is derived from
 * the first entry of the data list. Each entry's date is reformatted from a full date-time pattern
 * into separate month-day and hour-minute texts.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.LogisticsModel;

import java.util.List;

public class LogisticsAdapter extends RecyclerBaseAdapter<LogisticsModel> {

    public LogisticsAdapter(Context mContext, List<LogisticsModel> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Only the first entry is read. A scan type containing "SIGNED" maps to a fixed label, and any
     * other value, including null or empty, is returned as is. A null or empty list gives a fixed
     * no-information text.
     */
    public String getStatus() {
        if (mDatas != null && mDatas.size() > 0) {
            LogisticsModel info = mDatas.get(0);
            if (StringUtil.isNotEmpty(info.getScanType()) && info.getScanType().contains("SIGNED")) {
                return "已签收";
            } else {
                return info.getScanType();
            }
        } else {
            return "暂无物流信息";
        }
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final LogisticsModel data) {
        // The same date string is parsed twice with the full date-time format, once into month-day
        // and once into hour-minute, filling two separate text views.
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getDate(), DateUtil.dateFormatYMDHMS, DateUtil.dateFormatMD));
        holder.getTextView(R.id.tv_date_).setText(DateUtil.getStringByFormat(data.getDate(), DateUtil.dateFormatYMDHMS, DateUtil.dateFormatHM));
        holder.getTextView(R.id.tv_desc).setText(data.getDesc());
        holder.getTextView(R.id.tv_status).setText(data.getScanType());
    }

    static final int TOP_ITEM = 1;
    static final int NOR_ITEM = 2;

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets TOP_ITEM so getLayoutId inflates the top-row layout; every other row
        // uses the normal layout.
        if (position == 0) return TOP_ITEM;
        return NOR_ITEM;
    }


    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case TOP_ITEM:
                return R.layout.recycler_logistics_sel_item;
            default:
                return R.layout.recycler_logistics_item;
        }
    }
}
