/*
 * Shows platform messages as three swipeable pages (order, notify and apply fragments) kept in
 * step with a radio-group tab bar. Swiping to a page checks the radio child at the same index, and
 * checking a radio moves the pager to the matching page. Because of this, the group's children
 * must be in page order. An int "type" extra picks the opening page; 0 or absent keeps the first
 * page.
 */
package com.bralevex.edu.module.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseFragmentActivity;

//平台通知
public class NotifyPlatformActivity extends BaseFragmentActivity {

    /**
     * Argument key under which each page fragment receives its own position.
     */
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";


    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rg_message_menu)
    RadioGroup mMessageMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_platform);


        // Read before binding but applied only after both listeners are attached, so opening on a
        // later page also checks the matching radio.
        int type = getIntent().getIntExtra("type",0);

        // Must follow setContentView, since the views are found in the inflated layout, and must
        // come before any use of mViewPager or mMessageMenu.
        ButterKnife.bind(this);
        mViewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager()));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton)mMessageMenu.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mMessageMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.message_order:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.message_notify:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.message_apply:
                        mViewPager.setCurrentItem(2);
                        break;
                    default:
                        mViewPager.setCurrentItem(0);
                        break;
                }
            }
        });

        if(type != 0){
            mViewPager.setCurrentItem(type);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("平台通知");
    }


    /**
     * Creates a fresh fragment for each position the pager asks for and passes the position as its
     * MESSAGE_TYPE argument. For example, position 2 gives a MessageApplyFragment with
     * MESSAGE_TYPE 2.
     */
    class OrderFragmentAdapter extends FragmentPagerAdapter{

        public OrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f ;
            if (position==0){
                f = new MessageOrderFragment();
            }else if(position==1){
                f = new MessageNotifyFragment();
            }else if(position==2){
                f = new MessageApplyFragment();
            }else{
                f = new MessageOrderFragment();
            }
            Bundle b = new Bundle();

            b.putInt(MESSAGE_TYPE, position);
            f.setArguments(b);
            return f;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
