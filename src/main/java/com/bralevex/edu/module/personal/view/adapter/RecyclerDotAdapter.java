/*
 * Draws one indicator dot per item, picking the main-colour shape for positions the choice base
 * adapter marks checked in sp and the grey shape for the rest.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

/**
 * One dot for each child of the carousel; the checked dot marks the child in view.
 */
public class RecyclerDotAdapter extends RecyclerChoiceBaseAdapter<StudentModel> {

    public RecyclerDotAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
        choiseMode = 1;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_indicator_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, StudentModel data) {
        // No field of the model is read; only sp decides the drawable, so a redraw after sp
        // changes moves the highlight.
        holder.setImageResource(R.id.iv_pic, sp.get(position) ? R.drawable.dot_shape_main : R.drawable.indicator_shape_gray);
    }
}
