/*
 * Lists group members with avatar and nickname and appends a footer TextView. Until setEnd(true)
 * is called the footer offers to show more, and afterwards it shows the member count. Tapping the
 * footer calls the listener's onMore only while isEnd is false and a listener is set. The header
 * hooks are empty.
 */
package com.bralevex.edu.module.chart.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.User;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;

import java.util.List;

public class GroupMemberAdapter extends RecyclerFootBaseAdapter<User.UserList> {

    ClickListener mListener;
    /**
     * Set by the owner through setEnd and read each time the footer binds or is clicked; the
     * footer text only changes on its next bind.
     */
    boolean isEnd;

    public GroupMemberAdapter(Context mContext, List<User.UserList> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, User.UserList data) {
        Glide.with(HflApplication.getAppCtx())
                .load(data.userpic)
                .placeholder(R.mipmap.universal_head_def)
                .into(holder.getImageView(R.id.iv_head));
        holder.getTextView(R.id.tv_name).setText(data.nickname);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // onBindFooterViewHolder finds the footer by R.id.tv_more, so this id must be set here.
        textView.setId(R.id.tv_more);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GroupMemberAdapter.BaseRecyclerViewHolder(textView);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isEnd){
            ((TextView)holder.itemView.findViewById(R.id.tv_more)).setText("共" + getInnerItemCount() + "位家长");
        }else {
            ((TextView)holder.itemView.findViewById(R.id.tv_more)).setText("显示更多");
        }
        // A fresh listener is set on each bind and checks isEnd at click time, so a footer bound
        // before setEnd(true) stops calling onMore once the flag is set.
        holder.itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isEnd){
                    return;
                }
                if(mListener != null) {
                    mListener.onMore();
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void setmListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_group_member_item;
    }

    /**
     * Called when the footer is tapped while more members can still be shown.
     */
    public interface ClickListener{
        void onMore();
    }

}
