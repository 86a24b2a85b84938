/*
 * Renders one selectable chip per FahuoResult in a choice-capable base adapter, labelled with a
 * 1-based number through a format string. Views are built in code in onCreateViewHolder, so the
 * layout id is never used. Each chip's text color and background follow the boolean that sp holds
 * for its position.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.order.model.FahuoResult;

import java.util.List;

public class LogisticsPreAdapter extends RecyclerChoiceBaseAdapter<FahuoResult> {

    public LogisticsPreAdapter(Context mContext, List<FahuoResult> mdatas) {
        super(mContext, mdatas);
    }

    @Override
    public RecyclerBaseAdapter<FahuoResult>.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The text view gets R.id.tv_flag so holder.getTextView in onBind can find it; padding is
        // 10dp left and right and 6dp top and bottom, converted to pixels.
        ChoiceFrameLayout view = new ChoiceFrameLayout(mContext);
        TextView tv = new TextView(mContext);
        tv.setId(R.id.tv_flag);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 6), SystemUtil.dip2px(mContext, 10), SystemUtil.dip2px(mContext, 6));
        view.addView(tv);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public boolean isCheckable(int position) {
        // A checked item reports itself not checkable, so tapping the current selection cannot
        // toggle it off; only unchecked items can become checked.
        return !isItemChecked(position);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final FahuoResult data) {
        // Position 0 is labelled "1", position 1 is labelled "2", and so on.
        holder.getTextView(R.id.tv_flag).setText(String.format(mContext.getResources().getString(R.string.logistics_detail_pici), (position + 1) + ""));
        // With sp null every chip gets black text on a deep gray fill. Otherwise a true value for
        // this position gives red text with the main bordered shape, and false gives black text
        // with the gray bordered shape.
        if (sp == null) {
            holder.getTextView(R.id.tv_flag).setTextColor(mContext.getResources().getColor(R.color.universal_text_black));
            holder.getTextView(R.id.tv_flag).setBackgroundColor(mContext.getResources().getColor(R.color.universal_bg_deepgray));
        } else {
            holder.getTextView(R.id.tv_flag).setTextColor(sp.get(position) ? mContext.getResources().getColor(R.color.universal_red) : mContext.getResources().getColor(R.color.universal_text_black));
            holder.getTextView(R.id.tv_flag).setBackground(sp.get(position) ? mContext.getResources().getDrawable(R.drawable.universal_shape_border_corner_main) : mContext.getResources().getDrawable(R.drawable.universal_shape_border_corner_gary));
        }
    }

    @Override
    protected int getLayoutId(int t) {
        // Returns 0 because the overridden onCreateViewHolder never inflates a layout.
        return 0;
    }
}
