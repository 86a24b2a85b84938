/*
 * Adapter for the sections of one course, with every row in a single layout whose only content is
 * the section name.
 */
package com.bralevex.edu.module.creation.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.creation.model.CreationKcSubModel;

import java.util.List;

public class CreationKcSubAdapter extends RecyclerBaseAdapter<CreationKcSubModel> {

    public CreationKcSubAdapter(Context mContext, List<CreationKcSubModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.recycler_creation_kc_sub_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CreationKcSubModel data) {
        // Only the name is bound here. The other fields of the model do not appear in this row.
        holder.getTextView(R.id.tv_sub_title).setText(data.getName());
    }
}
