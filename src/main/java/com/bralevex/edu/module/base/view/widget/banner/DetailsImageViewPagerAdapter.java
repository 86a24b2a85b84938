/*
 * Shows string image addresses as banner pages. Each page is inflated from a layout and gets the
 * same picture twice: blurred in the background view and center-cropped in the front view, with
 * both loads passing through StringUtil.makePicOriginal. type, url and app are always empty
 * strings, so a tap in BannerViewPager matches none of its branches and opens nothing.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.utils.BlurTransformation;

public class DetailsImageViewPagerAdapter extends BannerViewPagerAdapter<String>{


    public DetailsImageViewPagerAdapter(Context ctx, String[] ads, Class<String> mType) {
        super(ctx, ads, mType);
    }

    @Override
    public View getView(View convertView, final int position) {
        if (convertView == null) {
            // Inflates only when no pooled view is offered; a pooled view already contains both
            // image views.
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.view_pager_item, null);
        }

        // The background copy goes through BlurTransformation; both loads show the same
        // placeholder while loading.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(mBannerData[position])).
                transform(new BitmapTransformation[]{new BlurTransformation(mCtx)}).placeholder(R.mipmap.default_nor).into((ImageView) convertView.findViewById(R.id.iv_bg));

        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(mBannerData[position])).
                centerCrop().placeholder(R.mipmap.default_nor).into((ImageView) convertView.findViewById(R.id.iv_pic));

        return convertView;
    }

    @Override
    public String getType(int position) {
        // An empty type never equals "1", so tapping never takes the web branch.
        return "";
    }

    @Override
    public String getUrl(int position) {
        return "";
    }

    @Override
    public String getApp(int position) {
        return "";
    }
}
