/*
 * Shows students as selectable cards. The isDefault() item gets a selected background, a visible
 * check mark and the item's own selected icon, which comes from getIconSel. A single allowClick
 * flag answers isClickable for every position. Callers turn it off before an animation and back on
 * afterwards, so the pair of calls has to match or taps stay blocked.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

public class StudentChoosePriAdapter extends RecyclerBaseAdapter<StudentModel> {
    /**
     * Starts true, so rows accept taps until disableClickDuringAnimation is called.
     */
    private boolean allowClick = true;
    public StudentChoosePriAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
    }

    public void disableClickDuringAnimation() {
        this.allowClick = false;
    }

    public void enableClickAfterAnimation() {
        this.allowClick = true;
    }

    /**
     * Ignores pos, so one flag enables or blocks taps on every row at once.
     */
    @Override
    protected boolean isClickable(int pos) {
        return allowClick;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final StudentModel data) {
        // The icon resource differs per student: getIconSel when selected, getIcon otherwise. The
        // check mark uses INVISIBLE rather than GONE, so the layout keeps its space either way.
        if(data.isDefault()){
            holder.itemView.setBackgroundResource(R.mipmap.student_sel_bg);
            holder.getImageView(R.id.iv_sel).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_student_icon).setImageResource(data.getIconSel());
        }else{
            holder.getImageView(R.id.iv_sel).setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundResource(R.mipmap.student_nor_bg);
            holder.getImageView(R.id.iv_student_icon).setImageResource(data.getIcon());
        }
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_school).setText(data.getSchool());
        holder.getTextView(R.id.tv_class).setText(data.getClassGrade());
        // The head image is an int resource taken from the model, not a loaded URL.
        holder.getImageView(R.id.iv_student_head).setImageResource(data.getHead());

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_student_choose_pri_item;
    }

}
