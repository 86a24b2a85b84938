package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;

import java.util.List;

/**
 * A row of code cells, one character each, filled from the typed characters in mDatas; cells past
 * the typed text stay empty.
 */
public class RecyclerKeyboardAdapter extends RecyclerBaseAdapter<String> {

    int count = 4;

    public RecyclerKeyboardAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The typed characters joined into one code.
     */
    public String getData() {
        StringBuilder code = new StringBuilder();
        for (String s : mDatas) {
            code.append(s);
        }
        return code.toString();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public String getItemData(int position) {
        return position < mDatas.size() ? mDatas.get(position) : "";
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_keyboard_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        holder.getTextView(R.id.tv_key).setText(data);
    }
}
