/*
 * Builds banner pages from mBannerData with one item_banner_pri layout, filling an image, a title,
 * a date interval and a fixed caption drawn in a font loaded from assets. A non-empty sell_imgurl
 * loads through Glide. Otherwise the ispay value picks between two bundled drawables. A fresh view
 * is inflated on every call, and tapping a page hands its BannerDetail to the BannerListener set
 * by setmListener. getType, getUrl and getApp return null for every position.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPagerAdapter;

public class BannerImageViewPagerPriAdapter extends BannerViewPagerAdapter<BannerDetail> {

    BannerListener mListener;
    private Context context;
    /**
     * Created once in the constructor from the app assets and shared by every page instead of
     * being loaded per getView call; createFromAsset throws if the font file is absent from
     * assets.
     */
    Typeface tf;

    public BannerImageViewPagerPriAdapter(Context ctx, BannerDetail[] banner, Class<BannerDetail> bannerDetailClass) {
        super(ctx, banner,bannerDetailClass);
        context=ctx;
        tf = Typeface.createFromAsset(ctx.getAssets(),"fonts/GOTHICB.TTF");
    }

    /**
     * Every position maps to the same layout; the parameter exists only to match the call in
     * getView.
     */
    public int getLayoutID(int position){
        return R.layout.item_banner_pri;
    }

    @Override
    public View getView(View convertView, final int position) {
        View view = LayoutInflater.from(mCtx).inflate(getLayoutID(position), null, false);
        ImageView iv_banner=(ImageView) view.findViewById(R.id.iv_banner);
        TextView tv_date=(TextView) view.findViewById(R.id.tv_date);
        TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
        TextView tv_title_en=(TextView) view.findViewById(R.id.tv_title_en);
        tv_title_en.setTypeface(tf);
        // A non-empty sell_imgurl takes priority; ispay is only consulted when the URL is empty,
        // giving market_size_bg for "1" and market_pre_bg for anything else, including null.
        if (StringUtil.isNotEmpty(mBannerData[position].sell_imgurl)){
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(mBannerData[position].sell_imgurl)).centerCrop().placeholder(R.mipmap.market_pre_bg).into(iv_banner);
        }else {
            if ("1".equals(mBannerData[position].ispay)){
                iv_banner.setImageResource(R.mipmap.market_size_bg);
            }else {
                iv_banner.setImageResource(R.mipmap.market_pre_bg);
            }
        }

        // The caption is a fixed literal, identical on every page whatever the language.
        tv_title_en.setText("SCHOOL UNIFORMS TO BOOKING");
        tv_title.setText(mBannerData[position].getName());
        tv_date.setText(StringUtil.makeInterval(mBannerData[position].start_time,mBannerData[position].end_time));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after pages were built still
                // receives clicks.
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
