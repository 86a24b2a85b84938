/*
 * Shows a fixed list of five chat input options in order: emotion, voice, picture, camera and
 * video. Each row shows the image from that option's CHART_TYPE.getPic.
 */
package com.bralevex.edu.module.chart.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.chart.model.CHART_TYPE;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerBaseAdapter<CHART_TYPE> {

    public ItemAdapter(Context mContext) {
        super(mContext);
        // mDatas is replaced after super(mContext), so the list holds exactly these five entries
        // and each position maps to one option.
        mDatas = new ArrayList<>();
        mDatas.add(CHART_TYPE.EMOTION);
        mDatas.add(CHART_TYPE.VOICE);
        mDatas.add(CHART_TYPE.PIC);
        mDatas.add(CHART_TYPE.CAMERA);
        mDatas.add(CHART_TYPE.VIDEO);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CHART_TYPE data) {
        holder.getImageView(R.id.iv_pic).setImageResource(data.getPic());
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_chart_item;
    }
}
