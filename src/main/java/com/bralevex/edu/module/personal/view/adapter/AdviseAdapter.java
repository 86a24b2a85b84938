/*
 * Shows a list of feedback entries, each with its content, creation date and a delete button, on
 * top of the shared recycler adapter base. A delete tap does not change the list itself; it hands
 * the entry to an OptionListener set from outside, so removal is up to the caller. The drag and
 * swipe callbacks report no move or removal and save nothing.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.adapter.ItemTouchStatus;
import com.bralevex.edu.module.message.model.AdviseModel;

import java.util.List;

public class AdviseAdapter extends RecyclerBaseAdapter<AdviseModel> implements ItemTouchStatus{
    /**
     * Null until setmListener is called; delete taps before then do nothing.
     */
    OptionListener mListener;

    public AdviseAdapter(Context mContext, List<AdviseModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_advise_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AdviseModel data) {
        //复位复用条目的滑动偏移
        holder.itemView.scrollTo(0,0);
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        holder.getTextView(R.id.tv_date).setText(data.getCreateTime());

        // The entry rides on the button's tag, so the click handler reads the model bound to this
        // row.
        holder.getTextView(R.id.tv_del).setTag(data);
        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviseModel temp = (AdviseModel)v.getTag();
                if (mListener != null){
                    mListener.onDel(temp);
                }
            }
        });
    }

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

    public interface OptionListener{
        void onDel(AdviseModel model);
    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }
}
