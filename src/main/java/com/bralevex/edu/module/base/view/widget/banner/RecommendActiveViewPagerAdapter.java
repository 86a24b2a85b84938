/*
 * Shows market activity banners as plain ImageViews that load the banner's adimg image with
 * center-crop scaling. It reuses pooled views, which came from this adapter, so casting them to
 * ImageView holds. Tap handling reads the banner's redirectType, redirectUrl and redirectApp
 * fields for the padded position.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.module.HflApplication;

/**
 *
 * 推荐市场活动的viewpager适配器
 */
public class RecommendActiveViewPagerAdapter extends BannerViewPagerAdapter<PreSellResult.Banner> {

    public RecommendActiveViewPagerAdapter(Context ctx, PreSellResult.Banner[] ads, Class<PreSellResult.Banner> mType) {
        super(ctx, ads, mType);
    }

    @Override
    public View getView(View convertView, int position) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mCtx);
        } else {
            // Pooled views come from this adapter's own getView, so the cast holds.
            imageView = (ImageView) convertView;
        }
        // The scale settings are applied again on every bind, whether the view is new or reused.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(HflApplication.getAppCtx()).load(mBannerData[position].adimg)
                .placeholder(R.mipmap.default_market_top).
                into(imageView);
        return imageView;
    }

    @Override
    public String getType(int position) {
        // BannerViewPager opens a web page when this value is "1".
        return mBannerData[position].redirectType;
    }

    @Override
    public String getUrl(int position) {
        return mBannerData[position].redirectUrl;
    }
    @Override
    public String getApp(int position) {
        return mBannerData[position].redirectApp;
    }

    @Override
    public PreSellResult.Banner getData(int position) {
        return super.getData(position);
    }
}
