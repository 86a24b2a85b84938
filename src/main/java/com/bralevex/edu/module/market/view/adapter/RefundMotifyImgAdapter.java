/*
 * Shows order items as selectable size tiles, each a picture and size label inside a
 * ChoiceFrameLayout. Each tile's checked state and highlight background follow the inherited sp
 * array. The first item starts selected because the constructor replaces sp with a new array that
 * holds only position 0.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

public class RefundMotifyImgAdapter extends RecyclerChoiceBaseAdapter<OrderSubResult> {

    public RefundMotifyImgAdapter(Context mContext, List<OrderSubResult> mDatas) {
        super(mContext, mDatas);
        // Mode 1 and the new sp are set after super, replacing whatever the base constructor set;
        // with three items, for example, only item 0 starts checked.
        choiseMode=1;
        sp=new SparseBooleanArray();
        sp.append(0,true);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_modify_size_item;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        ChoiceFrameLayout view=new ChoiceFrameLayout(mContext);

        // With attachToRoot true, inflate returns the root, so subview is the ChoiceFrameLayout
        // itself. onBind depends on this when it casts holder.itemView.
        View subview = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),view,true);

        return new BaseRecyclerViewHolder(subview);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderSubResult data) {
        if(data!=null){
            // Both the frame's checked state and the iv_clothes_bg highlight are set from sp on
            // every bind, so each recycled tile shows the state of its own position.
            if(sp != null){
                ((ChoiceFrameLayout)holder.itemView).setChecked(sp.get(position));
                holder.getView(R.id.iv_clothes_bg).setVisibility(sp.get(position)?View.VISIBLE:View.GONE);
            }else{
                ((ChoiceFrameLayout)holder.itemView).setChecked(false);
                holder.getView(R.id.iv_clothes_bg).setVisibility(View.GONE);
            }
            Glide.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePic(data.img))
                    .placeholder(R.mipmap.default_nor)
                    .into(holder.getImageView(R.id.iv_clothes));
            holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label),data.size));

        }
    }

}
