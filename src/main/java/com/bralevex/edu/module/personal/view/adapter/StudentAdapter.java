/*
 * Binds each StudentModel's head, name, school and grade into one card of recycler_student_item.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

/**
 * Children as cards: head, name, school, grade and class.
 */
public class StudentAdapter extends RecyclerBaseAdapter<StudentModel> {

    public StudentAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_student_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, StudentModel data) {
        // The head goes to setImageResource, as the tool and order tiles' drawables do, not
        // through an image loader.
        holder.setImageResource(R.id.iv_head, data.getHead());
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_school, data.getSchool());
        // Grade and class arrive as one text from getClassGrade and share a single view.
        holder.setText(R.id.tv_class, data.getClassGrade());
    }
}
