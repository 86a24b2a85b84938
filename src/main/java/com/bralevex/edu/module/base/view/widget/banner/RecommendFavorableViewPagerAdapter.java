/*
 * Shows community elements as ImageViews that load each element's thumb image. Type, url and app
 * come from the element's getters for the padded position. No scale type is set, so ImageView's
 * default FIT_CENTER applies, and adjustViewBounds lets the view's bounds follow the image's
 * aspect ratio.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;

public class RecommendFavorableViewPagerAdapter extends BannerViewPagerAdapter<CommunityIndexInfo.Element> {

    public RecommendFavorableViewPagerAdapter(Context ctx, CommunityIndexInfo.Element[] ads, Class<CommunityIndexInfo.Element> mType) {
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
        imageView.setAdjustViewBounds(true);
        Glide.with(HflApplication.getAppCtx()).load(mBannerData[position].thumb)
                .placeholder(R.mipmap.default_market_top).
                into(imageView);
        return imageView;
    }

    @Override
    public String getType(int position) {
        // A value of "1" makes BannerViewPager open getUrl as a web page.
        return mBannerData[position].getType();
    }

    @Override
    public String getUrl(int position) {
        return mBannerData[position].getUrl();
    }

    @Override
    public String getApp(int position) {
        // Read by BannerViewPager only when getType is not "1".
        return mBannerData[position].getApp();
    }
}
