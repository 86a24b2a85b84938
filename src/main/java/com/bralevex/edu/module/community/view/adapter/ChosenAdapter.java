/*
 * Binds each CommunityIndexInfo.Element into a recycler_chosen_item row, showing its name, an
 * optional subtitle, the current price through TotalTextView, a struck-through old price and a
 * thumbnail. All the work happens in onBind, which sets each view's visibility on every call, so a
 * recycled row never keeps the previous item's state.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class ChosenAdapter extends RecyclerBaseAdapter<CommunityIndexInfo.Element>{

    public ChosenAdapter(Context mContext, List<CommunityIndexInfo.Element> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CommunityIndexInfo.Element data) {


        holder.getTextView(R.id.tv_name).setText(data.getName());
        // An empty description hides the subtitle with GONE, so it takes no space. The text is
        // still set afterwards, which keeps a recycled row from showing an old description when
        // the view reappears.
        if (StringUtil.isEmpty(data.description)){
            holder.getTextView(R.id.tv_name_sub).setVisibility(View.GONE);
        }else{
            holder.getTextView(R.id.tv_name_sub).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_name_sub).setText(data.description);
        ((TotalTextView)holder.getView(R.id.tv_price)).setPrice(data.sell_price);


        // INVISIBLE, unlike GONE, still reserves the old price's space in the layout.
        if (StringUtil.isNotEmpty(data.base_price)) {
            holder.getView(R.id.tv_price_old).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_price_old).setVisibility(View.INVISIBLE);

        }


        holder.getTextView(R.id.tv_price_old).setText("¥"+ StringUtil.makeTotal(data.base_price));
        // setFlags replaces all paint flags, so anti-aliasing is passed along with strike-through
        // to keep it on.
        holder.getTextView(R.id.tv_price_old).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        // Glide gets the application context, so the load follows the app's lifecycle rather than
        // a screen's.
        Glide.with(HflApplication.getAppCtx()).load(data.thumb_list).into(holder.getImageView(R.id.iv_clothes));

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_chosen_item;
    }
}
