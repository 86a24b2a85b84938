/*
 * Draws a refund progress track as one row per step. The step labels, step images and current step
 * index all come from ReasonDic for a given type and sub-item. setRefund must run before binding,
 * because it fills the labels, the images and the index. Steps up to the index are drawn fully
 * opaque, and later steps are faded.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.ReasonDic;

import java.util.ArrayList;

public class RefundResultAdapter extends RecyclerBaseAdapter<String> {

    public RefundResultAdapter(Context context) {
        super(context);
    }

    OrderSubResult result;
    Integer[] imgs;
    int index;
    String type;

    /**
     * Rebuilds mDatas from the string resource ids returned by ReasonDic.getItems(type) and then
     * redraws. onBind reads imgs by position, so imgs needs at least as many entries as there are
     * labels.
     */
    public void setRefund(OrderSubResult result, String type) {
        this.result = result;
        this.imgs = ReasonDic.getItemsImg(type, result);
        this.index = ReasonDic.getIndex(type, result);
        this.type = type;

        this.mDatas = new ArrayList<>();
        Integer[] res = ReasonDic.getItems(type);
        for (int i = 0; i < res.length; i++) {
            mDatas.add(mContext.getResources().getString(res[i]));
        }
        notifyDataSetChanged();
    }


    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, String data) {
        holder.getTextView(R.id.tv_status).setText(data);
        holder.getImageView(R.id.iv_status).setImageResource(imgs[position]);
        // The connector before the first step and the connector after the last step are hidden.
        // INVISIBLE is used so they still take up space and the rows stay aligned.
        if (position == 0) {
            holder.getView(R.id.tv_before).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_before).setVisibility(View.VISIBLE);
        }
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.tv_after).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_after).setVisibility(View.VISIBLE);
        }
        // Steps up to and including index are drawn at full opacity, and later steps at 0.4. The
        // connector after a step is full only when the next step is also reached. For example,
        // with index 2 and four steps, rows 0 to 2 are opaque and row 3 is faded, while the
        // after-connectors of rows 0 and 1 are opaque and the one after row 2 is faded.
        if (position <= index) {
            holder.getView(R.id.tv_before).setAlpha(1);
            holder.getView(R.id.tv_status).setAlpha(1);
            holder.getView(R.id.iv_status).setAlpha(1);
        } else {
            holder.getView(R.id.tv_before).setAlpha(0.4f);
            holder.getView(R.id.tv_status).setAlpha(0.4f);
            holder.getView(R.id.iv_status).setAlpha(0.4f);
        }
        if (position <= index - 1) {
            holder.getView(R.id.tv_after).setAlpha(1);
        } else {
            holder.getView(R.id.tv_after).setAlpha(0.4f);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_refund_result_item;
    }

}
