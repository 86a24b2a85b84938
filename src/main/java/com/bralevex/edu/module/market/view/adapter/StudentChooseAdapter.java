/*
 * Shows a list of students as cards. The item whose isDefault() is true gets selected icons and a
 * bordered background. Every other item gets the unselected icons and a gray background. Name,
 * school, class and sex are copied as text on every bind.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

public class StudentChooseAdapter extends RecyclerBaseAdapter<StudentModel> {
    public StudentChooseAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final StudentModel data) {
        // Both branches set all three visuals, the selection mark, the head icon and the
        // background. A recycled view that last showed the default student therefore never keeps
        // its selected look.
        if(data.isDefault()){
            holder.getImageView(R.id.iv_stu_sel).setImageResource(R.mipmap.market_children_sel);
            holder.getImageView(R.id.iv_head).setImageResource(R.mipmap.market_children_icon_sel);
            holder.itemView.setBackgroundResource(R.drawable.student_shape_border_corner_main);
        }else{
            holder.getImageView(R.id.iv_stu_sel).setImageResource(R.mipmap.market_children_nor);
            holder.getImageView(R.id.iv_head).setImageResource(R.mipmap.market_children_icon_nor);
            holder.itemView.setBackgroundResource(R.drawable.student_shape_bg_corner_gray);
        }
        // These four text fields are set unconditionally, so a recycled row never shows another
        // student's text.
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_school).setText(data.getSchool());
        holder.getTextView(R.id.tv_class).setText(data.getClassGrade());
        holder.getTextView(R.id.tv_sex).setText(data.getSex());
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_student_choose_item;
    }
}
