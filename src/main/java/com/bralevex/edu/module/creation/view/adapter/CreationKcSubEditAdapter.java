/*
 * Adapter for the editable section list of a course, where each row has edit, delete and free-flag
 * buttons. The parent CreationModel set through setModel decides whether the flag is shown. Each
 * section's own free state decides the flag's label. Button clicks are sent to an OptionListener
 * that can be set or changed at any time, because it is read when the click happens. Drag and
 * swipe callbacks from ItemTouchStatus are answered with false.
 */
package com.bralevex.edu.module.creation.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.creation.model.CreationKcSubModel;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.market.view.adapter.ItemTouchStatus;

import java.util.List;

public class CreationKcSubEditAdapter extends RecyclerBaseAdapter<CreationKcSubModel> implements ItemTouchStatus {

    public CreationKcSubEditAdapter(Context mContext, List<CreationKcSubModel> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * onBind reads the model only while binding, so rows that were bound before this call keep
     * their old flag state until they are bound again.
     */
    public void setModel(CreationModel model) {
        this.model = model;
    }

    CreationModel model;

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CreationKcSubModel result) {
        // A recycled row view that was scrolled sideways is reset to its resting offset before new
        // data is shown.
        holder.itemView.scrollTo(0, 0);
        holder.getTextView(R.id.tv_sub_title).setText(result.getName());
        // There are three cases. With no model the flag is hidden. With a free course it is also
        // hidden, since every section is free. With a paid course it is shown, and its label
        // depends on the section.
        if (null != model) {
            if (model.isFree())
                holder.getView(R.id.tv_sub_flag).setVisibility(View.GONE);
            else {
                holder.getView(R.id.tv_sub_flag).setVisibility(View.VISIBLE);
                if (result.isFree()) {
                    holder.setText(R.id.tv_sub_flag, R.string.creation_kc_edit_free_canel);
                } else {
                    holder.setText(R.id.tv_sub_flag, R.string.creation_kc_edit_free_define);
                }
            }
        } else {
            holder.getView(R.id.tv_sub_flag).setVisibility(View.GONE);
        }
        // The listeners are set again on each bind, so each one captures the section now in the
        // row, not one from an earlier use of the view.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onEdit(result);
            }
        });
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onDel(result);
            }
        });
        holder.getView(R.id.tv_sub_flag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onDef(result);
            }
        });
    }

    public interface OptionListener {
        void onEdit(CreationKcSubModel model);

        void onDel(CreationKcSubModel model);

        void onDef(CreationKcSubModel model);

    }

    OptionListener mListener;

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.recycler_creation_kc_sub_edit_item;
    }

    /**
     * Moving and removing items are both refused with false, and onSaveItemStatus does nothing.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder viewHolder) {

    }
}
