/*
 * Shows a list of description lines, each given as a string resource id. Three particular ids are
 * highlighted with an accent color and a leading drawable. A parallel string array can override
 * the text shown at each position.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.graphics.Color;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

public class RefundDetailAdapter extends RecyclerBaseAdapter<Integer> {
    String[] strs;

    public RefundDetailAdapter(Context context, Integer[] ades, String[] strs) {
        super(context, ades);
        this.strs = strs;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, Integer data) {
        // The highlight is chosen by resource id, not by position, so the same id is styled the
        // same way wherever it appears. The else branch clears both the color and the drawable so
        // a recycled row does not keep them.
        if (data.equals(R.string.refund_main_des_1) || data.equals(R.string.refund_main_des_2) || data.equals(R.string.refund_main_des_3)) {
            holder.getTextView(R.id.tv_top_row).setTextColor(Color.parseColor("#FF8D1A"));
            holder.getTextView(R.id.tv_top_row).setCompoundDrawablesWithIntrinsicBounds(R.drawable.universal_shape_orange, 0, 0, 0);
        } else {
            holder.getTextView(R.id.tv_top_row).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
            holder.getTextView(R.id.tv_top_row).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The override text is used only if strs exists, is long enough for this position and
        // holds a non-empty value there. Otherwise the Integer is unboxed and passed to setText as
        // a string resource id.
        if (strs != null && strs.length > position && StringUtil.isNotEmpty(strs[position])) {
            holder.getTextView(R.id.tv_top_row).setText(strs[position]);
        } else {
            holder.getTextView(R.id.tv_top_row).setText(data);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_refund_detail;
    }

}
