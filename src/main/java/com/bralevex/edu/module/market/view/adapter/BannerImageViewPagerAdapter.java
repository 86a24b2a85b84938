/*
 * Builds each banner page from mBannerData, the array handed to the BannerViewPagerAdapter base,
 * inflating a fresh view on every call. The ispay value picks both layout and drawable. "1" gives
 * item_banner_chima with a market_banner_size drawable, and anything else gives item_banner_pre
 * with a market_banner_pre drawable. Each drawable has a Chinese or an _en variant chosen by
 * LocalUtils.isChinese. Tapping a page passes its BannerDetail to the listener set through
 * setmListener. getType, getUrl and getApp return null for every position.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPagerAdapter;

/**
 * 已废弃
 */
@Deprecated
public class BannerImageViewPagerAdapter extends BannerViewPagerAdapter<BannerDetail> {

    BannerListener mListener;
    private Context context;
    boolean isYuan=true;

    public BannerImageViewPagerAdapter(Context ctx, BannerDetail[] banner,Class<BannerDetail> bannerDetailClass) {
        super(ctx, banner,bannerDetailClass);
        context=ctx;
    }

    public BannerImageViewPagerAdapter(Context ctx, BannerDetail[] banner,Class<BannerDetail> bannerDetailClass,boolean isYuanjiao) {
        super(ctx, banner,bannerDetailClass);
        context=ctx;
        isYuan=isYuanjiao;
    }

    /**
     * Uses the same "1" test as getView, so a position's layout and drawable always agree; a null
     * ispay selects item_banner_pre.
     */
    public int getLayoutID(int position){
        if ("1".equals(mBannerData[position].ispay)){
            return R.layout.item_banner_chima;
        }else {
            return R.layout.item_banner_pre;
        }
    }

    @Override
    public View getView(View convertView, final int position) {
        // convertView is ignored: each call inflates a new view with no parent.
        View view = LayoutInflater.from(mCtx).inflate(getLayoutID(position), null, false);
        ImageView iv_banner=(ImageView) view.findViewById(R.id.iv_banner);
        TextView tv_date=(TextView) view.findViewById(R.id.tv_date);
        TextView tv_title=(TextView) view.findViewById(R.id.tv_title);

        if ("1".equals(mBannerData[position].ispay)){
            // The language check runs at each getView call, so pages built after a locale change
            // pick the matching drawable.
            if (LocalUtils.isChinese()){
                iv_banner.setImageResource(R.mipmap.market_banner_size);
            }else {
                iv_banner.setImageResource(R.mipmap.market_banner_size_en);
            }
        }else {
            if (LocalUtils.isChinese()){
                iv_banner.setImageResource(R.mipmap.market_banner_pre);
            }else {
                iv_banner.setImageResource(R.mipmap.market_banner_pre_en);
            }
        }
        tv_title.setText(mBannerData[position].getName());
        // The date line is formatted by StringUtil.makeInterval from the raw start_time and
        // end_time fields.
        tv_date.setText(StringUtil.makeInterval(mBannerData[position].start_time,mBannerData[position].end_time));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, and the final position picks the item from
                // mBannerData at that moment.
                if (mListener != null) {
                    mListener.onClick(mBannerData[position]);
                }

            }
        });
        return view;
    }


    public void setmListener(BannerListener mListener) {
        this.mListener = mListener;
    }

    public interface BannerListener {
        void onClick(BannerDetail banner);
    }

    @Override
    public String getType(int position) {
        return null;
    }

    @Override
    public String getUrl(int position) {
        return null;
    }

    @Override
    public String getApp(int position) {
        return null;
    }
}
