/*
 * Feedback screen with two tabs, one for writing feedback and one for the submission record, each
 * shown as a fragment in R.id.content. initData creates both fragments once and opens the writing
 * tab. Tab clicks, bound through the view binder, swap the fragment with a fade and briefly lock
 * the other tab, and a new intent delivered to the running activity returns it to the writing tab.
 */
package com.bralevex.edu.module.message.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.message.view.fragment.AdviseFragment;
import com.bralevex.edu.module.message.view.fragment.AdviseListFragment;
import com.bralevex.edu.module.message.view.widget.AdviseView;

import java.util.ArrayList;
import java.util.List;

public class AdviseActivity extends BaseActivity implements View.OnClickListener {


    AdviseView mAvAdvise;
    AdviseView mAvAdviseList;

    AdviseFragment adviseFragment ;
    AdviseListFragment adviseListFragment ;
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise;
    }

    @Override
    public void initView() {
        initToolbar();
        mAvAdvise.setDesc(getResources().getString(R.string.advise_title_feedback));
        mAvAdviseList.setDesc(getResources().getString(R.string.advise_title_record));

    }

    @Override
    public void initData() {
        // Only the first call, while the list is still empty, creates the fragments, so later
        // calls reuse the same two instances.
        if (mFragments != null && mFragments.size() == 0) {//保证不会重复新建
            adviseFragment = AdviseFragment.getInstance();
            adviseListFragment = AdviseListFragment.getInstance();
            mFragments.add(adviseFragment);
            mFragments.add(adviseListFragment);
        }
        mAvAdvise.setChecked(true);
        mAvAdviseList.setChecked(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, adviseFragment)
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // performClick goes through the bound click listener, so this takes the same path as a
        // user tap on the writing tab.
        findViewById(R.id.toolbar_advise).performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_advise:
                mAvAdvise.setChecked(true);
                mAvAdviseList.setChecked(false);
                // The other tab stays disabled for 1000 ms, so a quick tap on it cannot queue an
                // opposite replace within that second.
                mAvAdviseList.setEnabled(false);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out, android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .replace(R.id.content, adviseFragment)
                        .commit();
                // Both unlock runnables are posted through mAvAdvise; the view only supplies the
                // UI message queue.
                mAvAdvise.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAvAdviseList.setEnabled(true);
                    }
                },1000);
                break;
            case R.id.toolbar_advise_list:
                mAvAdvise.setChecked(false);
                mAvAdviseList.setChecked(true);
                // Mirrors the first case: the writing tab is locked for 1000 ms while the record
                // fragment comes in.
                mAvAdvise.setEnabled(false);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out, android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .replace(R.id.content, adviseListFragment)
                        .commit();
                mAvAdvise.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAvAdvise.setEnabled(true);
                    }
                },1000);
                break;
        }
    }
}
