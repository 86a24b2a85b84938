/*
 * Shows refund progress as a row of steps. The type string chooses the labels, and the refund item
 * chooses the icons and how far progress has reached. The constructor turns ReasonDic's string
 * resource ids into labels. setRefund must run before binding, because it fills imgs, which onBind
 * reads, along with index.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.ReasonDic;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.ArrayList;

public class RefundResultAdapter extends RecyclerBaseAdapter<String> {


    OrderSubResult result;
    Integer[] imgs;
    String type;
    int index;
    public RefundResultAdapter(final Context mContext, String type) {
        super(mContext);
        this.type=type;

        mDatas=new ArrayList<>();
        final Integer[] temp=ReasonDic.getItems(type);
        for(int i=0;i<temp.length;i++){
            mDatas.add(mContext.getResources().getString(temp[i]));
        }
    }

    public void setRefund(OrderSubResult result){
        this.result=result;
        this.imgs=ReasonDic.getItemsImg(type,result);
        index=ReasonDic.getIndex(type,result);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_refund_result_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        holder.getTextView(R.id.tv_status).setText(data);
        holder.getImageView(R.id.iv_status).setImageResource(imgs[position]);
        // The connector lines stop at the ends: the first step has no line before it and the last
        // has none after it.
        if (position == 0) {
            holder.getView(R.id.tv_before).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.tv_before).setVisibility(View.VISIBLE);
        }

        if (position == mDatas.size()-1) {
            holder.getView(R.id.tv_after).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.tv_after).setVisibility(View.VISIBLE);
        }

        // Steps up to and including index are fully opaque and later ones fade to 0.4, and a
        // step's after-line is opaque only when the next step is also reached. For example, with
        // index 2, steps 0 to 2 are opaque, the after-lines of steps 0 and 1 are opaque, and the
        // after-line of step 2 is faded.
        if (position <= index) {
            holder.getView(R.id.tv_before).setAlpha(1);
            holder.getView(R.id.tv_status).setAlpha(1);
            holder.getView(R.id.iv_status).setAlpha(1);
        }else{
            holder.getView(R.id.tv_before).setAlpha((float) 0.4);
            holder.getView(R.id.tv_status).setAlpha((float) 0.4);
            holder.getView(R.id.iv_status).setAlpha((float) 0.4);
        }

        if(position<=index-1){
            holder.getView(R.id.tv_after).setAlpha(1);
        }else{
            holder.getView(R.id.tv_after).setAlpha((float)0.4);
        }
    }
}
