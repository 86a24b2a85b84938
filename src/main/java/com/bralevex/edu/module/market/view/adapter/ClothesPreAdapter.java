/*
 * Binds each RetailResult into the recycler_clothes_item layout. onBind loads the picture through
 * Glide with a placeholder and marks the name view with flag "2". It then shows or hides the sold
 * count and the price from the item's own fields. The base adapter holds the context and data
 * list, and this class only picks the layout and fills the views.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;

import java.util.List;

/**
 *
 * 推荐和精选adapter
 */
@Deprecated
public class ClothesPreAdapter extends RecyclerBaseAdapter<RetailResult>{

    public ClothesPreAdapter(Context mContext, List<RetailResult> mDatas) {
        super(mContext, mDatas);
    }

    AddOnClickListener mListener;//添加点击时的监听

    /**
     * 设置添加点击时的监听
     * @param listener
     */
    public void setListener(AddOnClickListener listener){
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_clothes_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final RetailResult data) {
        // Null entries are skipped, so the recycled holder keeps whatever its previous bind put
        // into the views.
        if (data==null){
            return;
        }
        // 加载图片
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img))
                .placeholder(R.mipmap.default_market_tao).into(holder.getImageView(R.id.iv_clothes));
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setFlag("2");
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());


        // sell_num is a string parsed to an int. A count of 0 or less hides the label with GONE so
        // it takes no space. A count such as "12" shows the formatted market_recommend_sellnum
        // text.
        if (StringUtil.parseInt(data.sell_num)>0){
            holder.getTextView(R.id.tv_sell_num).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_sell_num).setText(String.format(mContext.getResources().getString(R.string.market_recommend_sellnum),data.sell_num));
        }else{
            holder.getTextView(R.id.tv_sell_num).setVisibility(View.GONE);
        }

        // INVISIBLE instead of GONE keeps the price's space, so rows stay aligned. The price text
        // below is set either way.
        if (data.isShowPrice()){
            holder.getTextView(R.id.tv_price).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tv_price).setVisibility(View.INVISIBLE);
        }
        holder.getTextView(R.id.tv_price).setText("¥"+data.price);

    }

    /**
     * 添加点击时的回调接口
     */
    public interface AddOnClickListener{
        void onAdd(View v, RetailResult datas);
    }
}
