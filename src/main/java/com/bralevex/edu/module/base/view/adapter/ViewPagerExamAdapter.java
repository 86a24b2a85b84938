/*
 * Serves the given fragments to a pager by position and reports the list size as the page count.
 */
package com.bralevex.edu.module.base.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class ViewPagerExamAdapter extends FragmentPagerAdapter {

    /**
     * Stored as passed in; getItem and getCount read it on every call.
     */
    private final List<Fragment> fragments;

    public ViewPagerExamAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
