package com.bralevex.edu.module.order.view.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.fragment.MyFicOrderFragment;
import com.bralevex.edu.module.order.view.fragment.MyOrderListFragment;
import com.bralevex.edu.module.order.view.fragment.MyRefundListFragment;
import com.bralevex.edu.module.order.view.fragment.QuickListFragment;

/**
 * Six-tab order screen in which the pager pages and the radio buttons mirror each other.
 */
@Deprecated
public class MyOrdersActivity extends BaseActivity {
    ViewPager mViewPager;
    RadioGroup mOrderMenu;
    /**
     * These values double as pager page indices and as the type sent to the order-list request;
     * the quick-pay and course pages have lists of their own.
     */
    public static final int ORDER_TYPE_ALL=0;
    public static final int ORDER_TYPE_NOT_PAY=1;
    public static final int ORDER_TYPE_WAIT_RECEVIE=2;
    public static final int ORDER_TYPE_IN_SERVICE=3;
    public static final int ORDER_TYPE_QUICK=4;
    public static final int ORDER_TYPE_KC=5;
    public static final String ORDER_TYPE="order_type";


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void initView() {
        initToolbar("我的校服");
        mViewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the radio group's children are exactly the six buttons, in page order.
                // Checking one triggers the listener below, which sets the same page again without
                // any further effect.
                RadioButton rb = (RadioButton)mOrderMenu.getChildAt(position);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mOrderMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.order_all:
                        mViewPager.setCurrentItem(ORDER_TYPE_ALL);
                        break;
                    case R.id.order_not_pay:
                        mViewPager.setCurrentItem(ORDER_TYPE_NOT_PAY);
                        break;
                    case R.id.order_not_receive:
                        mViewPager.setCurrentItem(ORDER_TYPE_WAIT_RECEVIE);
                        break;
                    case R.id.order_service:
                        mViewPager.setCurrentItem(ORDER_TYPE_IN_SERVICE);
                        break;
                    case R.id.order_quick:
                        mViewPager.setCurrentItem(ORDER_TYPE_QUICK);
                        break;
                    case R.id.order_fic:
                        mViewPager.setCurrentItem(ORDER_TYPE_KC);
                        break;
                    // An unknown id falls back to the "all" page.
                    default:
                        mViewPager.setCurrentItem(ORDER_TYPE_ALL);
                        break;
                }
            }
        });
        // The order tiles send the tab they stand for under "tag".
        ORDER_TYPE tag = (ORDER_TYPE) getIntent().getSerializableExtra("tag");
        if (tag == com.bralevex.edu.module.order.model.ORDER_TYPE.SH) {
            mViewPager.setCurrentItem(ORDER_TYPE_IN_SERVICE);
        } else if (tag == com.bralevex.edu.module.order.model.ORDER_TYPE.QUICK) {
            mViewPager.setCurrentItem(ORDER_TYPE_QUICK);
        } else if (tag == com.bralevex.edu.module.order.model.ORDER_TYPE.KC) {
            mViewPager.setCurrentItem(ORDER_TYPE_KC);
        } else if (tag != null && tag.getIndex() < ORDER_TYPE_IN_SERVICE) {
            mViewPager.setCurrentItem(tag.getIndex());
        }
    }


    class OrderFragmentAdapter extends FragmentPagerAdapter {

        public OrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The in-service, quick-pay and course tabs have lists of their own; all other tabs
            // share the order list filtered by position.
            if(position==MyOrdersActivity.ORDER_TYPE_QUICK) {
                return QuickListFragment.getInstance();
            } else if(position==MyOrdersActivity.ORDER_TYPE_KC) {
                return MyFicOrderFragment.getInstance();
            } else if(position==MyOrdersActivity.ORDER_TYPE_IN_SERVICE) {
                MyRefundListFragment fragment = new MyRefundListFragment();
                Bundle b = new Bundle();
                b.putInt(ORDER_TYPE, position);
                fragment.setArguments(b);
                return fragment;
            } else {
                MyOrderListFragment fragment = new MyOrderListFragment();
                Bundle b = new Bundle();
                b.putInt(ORDER_TYPE, position);
                fragment.setArguments(b);
                return fragment;
            }

        }

        @Override
        public int getCount() {
            // Must match the number of radio buttons and the ORDER_TYPE constants 0 to 5.
            return 6;
        }
    }
}
