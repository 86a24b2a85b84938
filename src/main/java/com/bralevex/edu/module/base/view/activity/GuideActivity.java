/*
 * Shows three guide fragments in a ViewPager, starting at the first page. When callbackFun1 is
 * called, the activity sets RESULT_OK as its result and closes.
 */
package com.bralevex.edu.module.base.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.ViewPagerExamAdapter;
import com.bralevex.edu.module.base.view.fragment.Guide1Fragment;
import com.bralevex.edu.module.base.view.fragment.Guide2Fragment;
import com.bralevex.edu.module.base.view.fragment.Guide3Fragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class GuideActivity extends BaseActivity {

    List<Fragment> fragments;

    @BindView(R.id.vPager)
    ViewPager viewPager;

    ViewPagerExamAdapter mAdapter;

    private List<ImageView> listDot = new ArrayList<>();

    @Override
    public void initParams() {
    }

    @Override
    public void initView() {
        // The list order, guide 1, 2 then 3, is the order in which the adapter receives the pages.
        fragments = new ArrayList<>();
        fragments.add(Guide1Fragment.getInstance());
        fragments.add(Guide2Fragment.getInstance());
        fragments.add(Guide3Fragment.getInstance());
        mAdapter = new ViewPagerExamAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void callbackFun1(Bundle arg) {
        // The result is set before finish so that RESULT_OK is what the activity returns when it
        // closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

}
