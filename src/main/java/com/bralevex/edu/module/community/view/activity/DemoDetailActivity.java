/*
 * Shows one news item passed in by the caller. initParams reads the DemoModel from the intent, and
 * initView fills the title, author, content, date, view count and picture from it. Taps go to
 * onClick: the call view dials the model's phone number and the picture opens a full-size viewer.
 */
package com.bralevex.edu.module.community.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.community.model.DemoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DemoDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView mTvCount;
    TextView mTvName;
    TextView mTvTime;
    TextView mTvTitle;
    TextView mTvContent;
    ImageView mIvPic;


    DemoModel model;

    @Override
    public void initParams() {
        // initView and onClick read from model, so the caller must supply a DemoModel under the
        // "data" extra.
        model = (DemoModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo_details;
    }

    @Override
    public void initView() {
        initToolbar("资讯详情");
        Glide.with(HflApplication.getAppCtx()).load(model.getPic()).into(mIvPic);
        mTvName.setText(model.getAuthor());
        mTvTitle.setText(model.getTitle());
        mTvContent.setText(model.getContent());
        // Reformats the model's date string into the Chinese year-month-day format through
        // DateUtil.
        mTvTime.setText(DateUtil.formatDateStr2Desc(model.getDate(), DateUtil.dateFormatYMD_china));
        // Appends the viewer-count suffix; a count of 35 shows "35人浏览".
        mTvCount.setText(model.getCount() + "人浏览");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call:
                ActivityUtil.callTo(this, model.getTelephone());
                break;
            case R.id.iv_pic:
                // The viewer takes its pictures as a list under "bigUrl", so the single picture is
                // wrapped in a one-item list that uses the same URL for the normal and the large
                // image.
                List<CommunityList.CommunityDetail.Pic> mBigPics = new ArrayList<>();
                CommunityList.CommunityDetail.Pic pic = new CommunityList.CommunityDetail.Pic();
                pic.url = model.getPic();
                pic.big_url = model.getPic();
                mBigPics.add(pic);
                Bundle bundle = new Bundle();
                // The cast satisfies putSerializable's parameter type; ArrayList implements
                // Serializable.
                bundle.putSerializable("bigUrl", (Serializable) mBigPics);
                ActivityUtil.startActivity(this, ShowBigImagActivity.class, bundle);
                break;
        }
    }
}
