/*
 * Pads a banner data array so a ViewPager can wrap around, and keeps the real item count.
 * Subclasses build each page's view and return type, url and app strings for a position. All of
 * these index the padded array, so a padding copy answers the same as its original.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;

import java.lang.reflect.Array;

public abstract class BannerViewPagerAdapter<T> extends BaseViewPagerAdapter {

    protected Context mCtx;
    public T[] mBannerData;
    private int mRealCount;

    @SuppressWarnings("unchecked")
    public BannerViewPagerAdapter(Context ctx, T[] ads, Class<T> mType) {
        // A single item or an empty array is left unpadded, so no wrap is possible.
        if (ads.length <= 1) {
            mBannerData = ads;
        } else {
            // Array.newInstance with mType creates a typed generic array. Example: [A,B,C] becomes
            // [C,A,B,C,A], getCount returns 5 and mRealCount is 3.
            T[] newAds = (T[]) Array.newInstance(mType, ads.length + 2);
            System.arraycopy(ads, 0, newAds, 1, ads.length);
            newAds[0] = ads[ads.length - 1];
            newAds[newAds.length - 1] = ads[0];
            mBannerData = newAds;
        }
        mCtx = ctx;
        mRealCount = ads.length;
    }

    public T getData(int position) {
        // Position 0 returns the leading padding copy, or the only item when unpadded.
        if (position >= 0 && null != mBannerData && position < mBannerData.length) {
            return mBannerData[position];
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return mBannerData.length;
    }

    public abstract String getType(int position);

    public abstract String getUrl(int position);

    public abstract String getApp(int position);

    public int getRealCount() {
        return mRealCount;
    }

}
