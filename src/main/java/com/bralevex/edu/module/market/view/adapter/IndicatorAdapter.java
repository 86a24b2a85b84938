/*
 * Draws page-indicator dots. The data is just the numbers 0 to n-1, and onBind picks a white dot
 * for any position the base choice adapter marks as selected in sp, and a gray dot otherwise.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;

import java.util.ArrayList;

/**
 *
 * 首页商品导航
 */
public class IndicatorAdapter extends RecyclerChoiceBaseAdapter<Integer>{


    public IndicatorAdapter(Context mContext) {
        super(mContext);
        mDatas = new ArrayList<>();
        choiseMode=1;
    }

    /**
     * Appends to the existing list without clearing it. Calling setDatas(3) twice leaves 6 dots.
     */
    public void setDatas(int num){
        for (int i=0;i<num;i++){
            mDatas.add(i);
        }
        notifyDataSetChanged();
    }
    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_indicator_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final Integer data) {

        // When sp is null, meaning no selection has been recorded yet, every dot is drawn gray.
        if (sp!=null&&sp.get(position)){
            holder.getImageView(R.id.iv_pic).setImageResource(R.drawable.indicator_shape_white);
        }else{
            holder.getImageView(R.id.iv_pic).setImageResource(R.drawable.indicator_shape_gray);
        }
    }
}
