/*
 * Hosts three message tabs in a ViewPager kept in step with a RadioGroup menu.
 * OrderFragmentAdapter builds the order, notify and apply fragments for positions 0, 1 and 2.
 * Swiping checks the radio child at the same index, and checking a radio moves the pager to the
 * mapped page. The "type" extra picks the starting page. Each listener drives the other, so the
 * radio children must stay in page order for the two to agree.
 */
package com.bralevex.edu.module.message.deprecated;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseFragmentActivity;

public class NotifyPlatformActivity extends BaseFragmentActivity {


    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rg_message_menu)
    RadioGroup mMessageMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify_platform);

        // Read before binding; defaults to 0 when the extra is absent.
        int index = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);

        mViewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Casts the RadioGroup child at index position to RadioButton; checking it fires
            // onCheckedChanged, which selects the matching page.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mMessageMenu.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mMessageMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps ids to pages: apply 2, notify 1, order 0; an unknown id falls back to page
                // 0.
                switch (checkedId) {
                    case R.id.message_apply:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.message_notify:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.message_order:
                        mViewPager.setCurrentItem(0);
                        break;
                    default:
                        mViewPager.setCurrentItem(0);
                        break;
                }
            }
        });

        // Page 0 is already the pager's default, so only a non-zero type needs a jump; type 2, for
        // example, opens the apply tab and onPageSelected checks the third radio.
        if (index != 0) {
            mViewPager.setCurrentItem(index);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("平台通知");
    }

    class OrderFragmentAdapter extends FragmentPagerAdapter {
        public OrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions outside 0 to 2 fall back to an order fragment, and each fragment receives its
         * position under MESSAGE_TYPE in its arguments.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = new MessageOrderFragment();
            } else if (position == 1) {
                fragment = new MessageNotifyFragment();
            } else if (position == 2) {
                fragment = new MessageApplyFragment();
            } else {
                fragment = new MessageOrderFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt(MESSAGE_TYPE, position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the three radio buttons and the three cases in getItem.
            return 3;
        }
    }

    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
}
