/*
 * Reuses page views: destroyItem puts removed views in a pool, and instantiateItem passes the
 * first pooled view, or null, to getView. Whatever getView returns is taken out of the pool and
 * added to the container. Each view is itself the key object for its page.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BaseViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> mRecycleView = new ArrayList<View>();

    public abstract View getView(View convertView, int position);

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Works because instantiateItem returns the view itself as the page key.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = getView(((mRecycleView.size() > 0) ? mRecycleView.get(0) : null), position);
        // If getView ignored the pooled view and made a new one, this remove finds nothing and the
        // pooled view stays available.
        mRecycleView.remove(convertView);
        container.addView(convertView, -1, -1);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        container.removeView(contentView);
        // Keeps the same view from being pooled twice.
        if (mRecycleView.indexOf(contentView) == -1) {
            mRecycleView.add(contentView);
        }
    }
}
