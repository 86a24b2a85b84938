/*
 * Shows each child's head and name, and removes a child from the adapter's list when its remove
 * mark is tapped, then redraws every row.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

/**
 * Children as small tiles (head and name), each with a mark that takes it out of the list.
 */
public class StudentRemoveAdapter extends RecyclerBaseAdapter<StudentModel> {

    public StudentRemoveAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_student_remove_item;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, StudentModel data) {
        holder.setImageResource(R.id.iv_head, data.getHead());
        holder.setText(R.id.tv_name, data.getName());
        holder.getImageView(R.id.iv_remove).setOnClickListener(v -> {
            // The adapter position is read at tap time, not the bound position, which goes stale
            // once an earlier row is removed.
            mDatas.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }
}
