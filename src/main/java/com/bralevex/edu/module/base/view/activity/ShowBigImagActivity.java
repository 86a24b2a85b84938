/*
 * Shows a list of community pictures full screen in a swipeable pager, opening at a chosen index.
 * onCreate reads the picture list and the start index from the launching intent. It then attaches
 * an inner adapter that builds one ImageView per page and loads each page's big_url with Glide.
 * Live pages are kept in mImageViews, keyed by position, so destroyItem can find each view again
 * and remove it from the container.
 */
package com.bralevex.edu.module.base.view.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.core.net.model.CommunityList;

import java.util.HashMap;
import java.util.List;

public class ShowBigImagActivity extends BaseActivity {

    List<CommunityList.CommunityDetail.Pic> pics;

    int postion;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Holds only the pages the pager currently has in place: instantiateItem adds an entry and
     * destroyItem removes it.
     */
    HashMap<Integer, ImageView> mImageViews = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_imag);
        ButterKnife.bind(this);

        // This is an unchecked cast: the "bigUrl" extra must be a serializable List of Pic. If the
        // extra is absent, pics stays null and getCount reports zero pages.
        pics = (List<CommunityList.CommunityDetail.Pic>) getIntent().getSerializableExtra("bigUrl");
        // Falls back to the first page when "pos" is absent.
        postion = getIntent().getIntExtra("pos", 0);

        mViewPager.setAdapter(new ImageViewpagerAdapter());
        // Runs after setAdapter so the index is checked against the adapter's count. With 5
        // pictures and pos 3, the pager opens on the fourth one.
        mViewPager.setCurrentItem(postion);

    }

    public class ImageViewpagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics == null ? 0 : pics.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This holds because instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Looks the view up by position instead of using object. Both refer to the same
            // ImageView stored in instantiateItem.
            ImageView imageView = mImageViews.get(position);
            container.removeView(imageView);
            mImageViews.remove(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowBigImagActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is given the application context, so the request follows the application's
            // lifecycle rather than this activity's.
            Glide.with(HflApplication.getAppCtx()).load(pics.get(position).big_url).into(imageView);
            container.addView(imageView);
            mImageViews.put(position, imageView);
            return imageView;
        }
    }

}
