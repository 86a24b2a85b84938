/*
 * Hosts a two-tab feedback screen: one AdviseView tab for submitting feedback and one for the
 * submission record, each with a checked state. initData creates the two fragments once and shows
 * the submit fragment. onClick swaps the content container to the chosen fragment and flips the
 * checked flags so that one tab appears selected. onClick depends on initData having already
 * created both fragments, or replace would receive null.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.personal.view.fragment.AdviseFragment;
import com.bralevex.edu.module.personal.view.fragment.AdviseListFragment;
import com.bralevex.edu.module.personal.view.widget.AdviseView;

import java.util.ArrayList;
import java.util.List;

public class AdviseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_advise)
AdviseView mAvAdvise;
    @BindView(R.id.toolbar_advise_list)
 AdviseView mAvAdviseList;


    /**
     * Filled only once; initData uses its emptiness to decide whether the fragments still need
     * creating.
     */
    List<Fragment> mFragments = new ArrayList<>();

    AdviseFragment adviseFragment;
    AdviseListFragment adviseListFragment;


    @OnClick({R.id.toolbar_advise, R.id.toolbar_advise_list})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_advise:
                mAvAdvise.setChecked(true);
                mAvAdviseList.setChecked(false);

                // replace swaps out whatever fragment occupies R.id.content. The four animations
                // are enter, exit, pop-enter and pop-exit, and the last two apply only when a
                // back-stack entry is popped.
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.activity_anim_fade_in,
                                R.anim.activity_anim_fade_out,
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right
                        )
                        .replace(R.id.content, adviseFragment)
                        .commit();
                break;
            case R.id.toolbar_advise_list:
                mAvAdvise.setChecked(false);
                mAvAdviseList.setChecked(true);


                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.activity_anim_fade_in,
                                R.anim.activity_anim_fade_out,
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right
                        )
                        .replace(R.id.content, adviseListFragment)
                        .commit();
                break;

        }
    }

    @Override
    public void initView() {
        initToolbar();

        mAvAdvise.setDesc(getResources().getString(R.string.advise_title_feedback));
        mAvAdviseList.setDesc(getResources().getString(R.string.advise_title_record));

    }

    @Override
    public void initData() {
        // On a later initData call the list is not empty, so the existing fragment instances are
        // reused rather than recreated.
        if (mFragments != null && mFragments.size() == 0) {
            adviseFragment = AdviseFragment.getInstance();
            adviseListFragment = AdviseListFragment.getInstance();

            mFragments.add(adviseFragment);
            mFragments.add(adviseListFragment);
        }

        mAvAdvise.setChecked(true);
        mAvAdviseList.setChecked(false);

        // The first display uses no custom animations, unlike tab switches, and matches the
        // checked state set just above.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, adviseFragment).commit();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_advise;
    }

}
