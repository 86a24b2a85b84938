/*
 * Adapter that turns PreSellResult.Banner entries into image views for a banner pager. getUrl,
 * getType and getApp return each entry's redirect fields by position. getView reuses convertView
 * or creates a rounded or plain image view, depending on isYuan. It then loads adimg with Glide,
 * or fileurl when adimg is empty, showing default_nor until the image arrives.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.circleImage.RoundImageView;

public class BannerImageViewPagerAdapter extends BannerViewPagerAdapter<PreSellResult.Banner> {

    private Context context;
    /**
     * Defaults to rounded views; only the four-argument constructor can turn this off.
     */
    boolean isYuan = true;

    public BannerImageViewPagerAdapter(Context ctx, PreSellResult.Banner[] data, Class<PreSellResult.Banner> mCls) {
        super(ctx, data, mCls);
        this.context = ctx;
    }


    public BannerImageViewPagerAdapter(Context ctx, PreSellResult.Banner[] data, Class<PreSellResult.Banner> mCls, boolean isYuanjiao) {
        super(ctx, data, mCls);
        this.context = ctx;
        this.isYuan = isYuanjiao;
    }

    /**
     * position must index into mBannerData, or the array access throws.
     */
    @Override
    public String getUrl(int position) {
        return mBannerData[position].redirectUrl;
    }


    @Override
    public String getType(int position) {
        return mBannerData[position].redirectType;
    }

    @Override
    public String getApp(int position) {
        return mBannerData[position].redirectApp;
    }

    @Override
    public View getView(View convertView, final int position) {
        if (isYuan) {
            RoundImageView view;
            // A reused view is cast to the type this mode creates.
            if (convertView == null) {
                view = new RoundImageView(mCtx);
            } else {
                view = (RoundImageView) convertView;
            }
            // adimg is preferred; fileurl is used when adimg is null or empty.
            if (TextUtils.isEmpty(mBannerData[position].adimg)) {
                // Loading through the application context keeps the request off any activity's
                // lifecycle.
                Glide.with(HflApplication.getAppCtx())
                        .load(mBannerData[position].fileurl).centerCrop().placeholder(R.mipmap.default_nor).into(view);
            } else {
                Glide.with(HflApplication.getAppCtx())
                        .load(mBannerData[position].adimg).centerCrop().placeholder(R.mipmap.default_nor).into(view);
            }
            return view;
        } else {
            ImageView view;
            if (convertView == null) {
                view = new ImageView(mCtx);
            } else {
                view = (ImageView) convertView;
            }
            // The plain view fills its parent and is not center-cropped, so the image uses the
            // ImageView's default scale type.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (TextUtils.isEmpty(mBannerData[position].adimg)) {
                Glide.with(HflApplication.getAppCtx())
                        .load(mBannerData[position].fileurl).placeholder(R.mipmap.default_nor).into(view);
            } else {
                Glide.with(HflApplication.getAppCtx())
                        .load(mBannerData[position].adimg).placeholder(R.mipmap.default_nor).into(view);
            }
            return view;
        }

    }
}
