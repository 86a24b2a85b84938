package com.bralevex.edu.module.creation.view.adapter;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.creation.model.CreationKcSubModel;

public class CreationKcSubAdapter extends RecyclerBaseAdapter<CreationKcSubModel> {

    /**
     * Every row uses the same layout, so the position is ignored.
     */
    @Override
    protected int getLayoutId(int position) {
        return R.layout.recycler_creation_kc_sub_item;
    }

    /**
     * Nothing is bound, so rows show only what the layout itself contains.
     */
    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CreationKcSubModel data) {

    }
}
