/*
 * Shows the user's own posts split into category tabs: a row of radio buttons above a ViewPager
 * whose pages are list fragments, one per category. The category list comes from a network call in
 * onCreate; on success it adds one radio button per category, checks the first, and tells the
 * pager adapter the page count changed. Until then mData is null and the adapter reports zero
 * pages. Swiping the pager checks the radio button at the same child index, so buttons and pages
 * must stay in the same order.
 */
package com.bralevex.edu.module.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseFragmentActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityInfo;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的圈子，社区,动态
 */
public class MyDynamicActivity extends BaseFragmentActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rg_dynamic_menu)
    RadioGroup mDynamicMenu;

    /**
     * Bundle key under which each page fragment receives its category's signtype.
     */
    public static final String DYNAMIC_TYPE = "dynamic_type";
    public static final int DYNAMIC_TYPE_ALL = 0;//全部
    public static final int DYNAMIC_TYPE_ESSENCE = 1;//精华
    public static final int DYNAMIC_TYPE_DISSCUSS = 2;//讨论
    public static final int DYNAMIC_TYPE_HELP = 3;//悬赏
    public static final int DYNAMIC_TYPE_IN_CONSULT = 4;//咨询

    List<CommunityInfo.Category> mData;

    DynamicFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);
        mAdapter = new DynamicFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index and radio-button child index are taken to match, which holds because
                // the buttons are added in mData order.
                RadioButton radioButton = (RadioButton) mDynamicMenu.getChildAt(position);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mDynamicMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        APIUtil.getUtil().fetchMyCommunityCategory(new WDNetServiceCallback<ResponseData<CommunityInfo>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> result) {
                mData = result.data.category;
                //添加
                int width = ScreenSizeUtil.getFullScreenAppWidth() / mData.size();
                for (CommunityInfo.Category item : result.data.category) {
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(MyDynamicActivity.this).inflate(R.layout.my_dynamic_radio_button, null);
                    radioButton.setText(item.name);
                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    mDynamicMenu.addView(radioButton);
                }
                ((RadioButton) mDynamicMenu.getChildAt(0)).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {

            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("我的动态");
    }

    class DynamicFragmentAdapter extends FragmentPagerAdapter {

        public DynamicFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment carrying that category's signtype as its argument;
         * FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
         */
        @Override
        public Fragment getItem(int position) {
            MyDynamicListFragment fragment = new MyDynamicListFragment();
            Bundle args = new Bundle();
            args.putInt(DYNAMIC_TYPE, mData.get(position).signtype);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Reports zero pages while mData is null, so the pager asks for no fragment before the
            // category list arrives.
            return mData == null ? 0 : mData.size();
        }
    }
}
