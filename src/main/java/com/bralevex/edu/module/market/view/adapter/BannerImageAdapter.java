/*
 * Binds an array of BannerDetail items into recycler_banner_pre rows with an image, a title and a
 * time text. The image loads from sell_imgurl through Glide when present; otherwise isSize picks
 * one of two bundled drawables.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

public class BannerImageAdapter extends RecyclerBaseAdapter<BannerDetail> {


    BannerListener mListener;
    private Context context;

    public BannerImageAdapter(Context ctx, BannerDetail[] banner) {
        super(ctx, banner);
        context=ctx;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final BannerDetail data) {
        ImageView iv_banner= holder.getImageView(R.id.iv_banner);
        TextView tv_date= holder.getTextView(R.id.tv_date);
        TextView tv_title= holder.getTextView(R.id.tv_title);
        if (StringUtil.isNotEmpty(data.sell_imgurl)){
            // Glide is given the application context, so the request follows the application
            // lifecycle rather than an activity's; market_pre_bg shows while loading.
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(data.sell_imgurl)).centerCrop().placeholder(R.mipmap.market_pre_bg).into(iv_banner);
        }else {
            // Without a URL, isSize true gives market_size_bg and false gives market_pre_bg, the
            // same drawable used as the loading placeholder above.
            if (data.isSize()){
                iv_banner.setImageResource(R.mipmap.market_size_bg);
            }else {
                iv_banner.setImageResource(R.mipmap.market_pre_bg);
            }
        }
        tv_title.setText(data.getName());
        // Title and date come from getName and getTime on the model rather than raw fields.
        tv_date.setText(data.getTime());
    }


    public void setmListener(BannerListener mListener) {
        this.mListener = mListener;
    }

    public interface BannerListener {
        void onClick(BannerDetail banner);
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_banner_pre;
    }
}
