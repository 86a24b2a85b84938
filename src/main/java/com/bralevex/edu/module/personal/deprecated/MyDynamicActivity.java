/*
 * Shows the user's own posts split into category tabs, with a radio group of tabs above a view
 * pager of list pages. The categories come from one server request in onCreate. On success they
 * are stored in mData, one radio button per category is added to the menu, and the pager adapter
 * is told to refresh, which then creates one MyDynamicListFragment per category. Swiping the pager
 * checks the matching radio button, and each fragment receives its category's signtype as the
 * argument that selects which posts it loads.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.base.deprecated.BaseFragmentActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MyDynamicActivity extends BaseFragmentActivity {
    public static final int DYNAMIC_TYPE_ALL = 0;
    public static final int DYNAMIC_TYPE_ESSENCE = 1;
    public static final int DYNAMIC_TYPE_DISSCUSS = 2;
    public static final int DYNAMIC_TYPE_HELP = 3;
    public static final int DYNAMIC_TYPE_IN_CONSULT = 4;
    /**
     * Argument key under which each page's type is stored; MyDynamicListFragment reads it back
     * under the same key.
     */
    public static final String DYNAMIC_TYPE = "dynamic_type";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rg_dynamic_menu)
    RadioGroup mDynamicMenu;

    DynamicFragmentAdapter mAdapter;
    /**
     * Null until the category request succeeds, and the pager reports no pages until then.
     */
    List<CommunityInfo.Category> mData;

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

            // Page positions and menu children line up because buttons are added in the same order
            // as mData, so page index i checks button i.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mDynamicMenu.getChildAt(position)).setChecked(true);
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

        // Requested only in onCreate, so the tabs are added once per activity instance.
        APIUtil.getUtil().fetchMyCommunityCategory(new WDNetServiceCallback<ResponseData<CommunityInfo>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {}

            @Override
            protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> result) {
                mData = result.data.category;

                // The screen width is split evenly across the tabs, e.g. 1080px over 4 categories
                // gives 270px each. An empty category list adds no tabs and stops here.
                if (mData.isEmpty()) {
                    return;
                }
                int width = ScreenSizeUtil.getFullScreenAppWidth() / mData.size();

                for (CommunityInfo.Category category : result.data.category) {
                    RadioButton rb = (RadioButton) LayoutInflater.from(MyDynamicActivity.this)
                            .inflate(R.layout.my_dynamic_radio_button, null);

                    rb.setText(category.name);
                    rb.setLayoutParams(new LinearLayout.LayoutParams(width,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));

                    // Inflated with no parent, so the layout params set just above are the ones
                    // the radio group uses.
                    mDynamicMenu.addView(rb);
                }

                ((RadioButton)mDynamicMenu.getChildAt(0)).setChecked(true);

                // getCount treated null mData as zero pages until now; after this the pager asks
                // getItem for each category.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {}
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

        @Override
        public Fragment getItem(int position) {
            MyDynamicListFragment fragment = new MyDynamicListFragment();
            Bundle argument = new Bundle();
            // Each page gets its category's signtype, which the fragment reads back as its type
            // before it fetches its list.
            argument.putInt(DYNAMIC_TYPE, mData.get(position).signtype);
            fragment.setArguments(argument);
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages while mData is null, so the pager creates no fragments before the
            // categories arrive.
            return mData == null ? 0 : mData.size();
        }
    }
}
