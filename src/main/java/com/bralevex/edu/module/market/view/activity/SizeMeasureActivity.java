/*
 * Builds the guide at runtime. For each non-empty address in the "url" string array, it appends a
 * full-width image view to lyt_content and loads the picture into it with Glide.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

/**
 * How to measure for a size: the product's measuring guide images (extra "url"), one under the
 * other at full width.
 */
public class SizeMeasureActivity extends BaseActivity {

    String[] urls;

    @Override
    public void initParams() {
        urls = getIntent().getStringArrayExtra("url");
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_size_measure_title);
    }

    @Override
    public void initData() {
        LinearLayout content = findViewById(R.id.lyt_content);
        // Without the extra there is nothing to show, and the container stays empty.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (StringUtil.isEmpty(url)) {
                continue;
            }
            ImageView image = new ImageView(this);
            // Adjusting the bounds, together with a wrap_content height, lets each image keep its
            // aspect ratio at full width.
            image.setAdjustViewBounds(true);
            content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(url)).placeholder(R.mipmap.default_nor).into(image);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_size_measure;
    }
}
