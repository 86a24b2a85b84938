/*
 * A FrameLayout carousel that stacks a full-size ViewPager, a top-right "n/total" counter and a
 * bottom row of indicator dots, and can advance pages on a timer. It expects a
 * BannerViewPagerAdapter whose data is padded with a copy of the last item in front and a copy of
 * the first item at the end. When scrolling settles on either copy, the page listener jumps
 * without animation to the matching real page, which makes the carousel wrap. Automatic advancing
 * works by posting one delayed runnable on the pager; the page listener and the touch listener
 * remove and repost it. The touch listener also treats a short, nearly still touch as a tap and
 * opens a screen chosen from the adapter's type, url and app strings. setAdapter must be called
 * before startAnimation, which reads the adapter.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.ActiveResult;
import com.bralevex.edu.module.base.view.activity.WebActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.community.view.activity.InfomationListActivity;
import com.bralevex.edu.module.market.view.adapter.IndicatorAdapter;

/**
 * @desc : banner
 */

public class BannerViewPager extends FrameLayout {

    /**
     * Default delay between automatic page advances, in milliseconds, as postDelayed takes it.
     */
    private static final int ANIMATION_INTERVAL = 4000;

    private BannerViewPagerAdapter mPagerAdapter;
    /**
     * Set on each down event and cleared after the first move event has cancelled the pending
     * advance.
     */
    private boolean mShouldRemoveAnimation = true;
    /**
     * Every repost reads this value, so a change applies to the next post. An advance that is
     * already queued keeps its old delay.
     */
    private long mAnimationInterval = ANIMATION_INTERVAL;
    public ViewPager mPager;
    public TextView mTv;
    /**
     * The dot row; setAdapter sets the span count of gridLayoutManager to the real item count so
     * every dot sits in one row.
     */
    RecyclerView mIndicator;
    GridLayoutManager gridLayoutManager;
    IndicatorAdapter adapter1;
    /**
     * Chooses between the counter and the indicator in showView.
     */
    boolean showTx;

    /**
     * True from startAnimation until stopAnimation; the wrap jumps and the touch listener repost
     * the advance only while it is set.
     */
    private boolean mAnimationStarted;
    /**
     * Moves one page forward with a smooth scroll. It does not repost itself; the next advance is
     * queued by onPageScrollStateChanged once the scroll settles.
     */
    private Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        }
    };
    /**
     * Turns padded pager positions into the 1-based counter text and the 0-based checked dot.
     */
    private ViewPager.OnPageChangeListener mChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            // The cast is needed because getRealCount only exists on BannerViewPagerAdapter.
            BannerViewPagerAdapter adapter = (BannerViewPagerAdapter) mPager.getAdapter();
            int num = adapter.getRealCount();
            int count = mPager.getAdapter().getCount();
            // Example with 3 real items (count 5): index 0 is the copy of item 3 and gives "3/3"
            // with dot 2; index 4 is the copy of item 1 and gives "1/3" with dot 0; index 2 gives
            // "2/3" with dot 1.
            if (index == 0) {
                mTv.setText(num + "/" + num);
                adapter1.setItemChecked(num - 1, true);
            } else if (index == count - 1) {
                mTv.setText("1/" + num);
                adapter1.setItemChecked(0, true);
            } else {
                mTv.setText("" + index + "/" + num);
                adapter1.setItemChecked(index - 1, true);
            }

        }

        @SuppressWarnings("all")
        @Override
        public void onPageScrolled(int index, float arg1, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // getCount returns the padded length, for example 5 for three items, so index
            // realCount - 1 is the trailing copy.
            int realCount = mPagerAdapter.getCount();
            // Waits for the idle state so the jump does not interrupt a running scroll. With one
            // or zero items there is no padding, so nothing wraps.
            if (state == ViewPager.SCROLL_STATE_IDLE && realCount > 1) {
                int index = mPager.getCurrentItem();
                // The leading copy of the last item jumps to the real last item at realCount - 2;
                // with count 5 that is index 3.
                if (index == 0) {
                    mPager.setCurrentItem(realCount - 2, false);
                    // Reposts so the next advance is timed from the jump rather than from the
                    // earlier post.
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }
                } else if (index == realCount - 1) {
                    // The trailing copy of the first item jumps to the real first item at index 1.
                    mPager.setCurrentItem(1, false);
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }
                } else {
                    // On a real page the pending advance is replaced with a fresh one; this is
                    // what chains each automatic advance to the next.
                    mPager.removeCallbacks(mAnimation);
                    mPager.postDelayed(mAnimation, mAnimationInterval);
                }
            }
        }
    };


    @SuppressLint("ClickableViewAccessibility")
    public BannerViewPager(Context context) {
        // The order matters: setIndicator reads mPager.getCurrentItem, so the pager has to exist
        // before the indicator is built.
        super(context);

        ViewPager p = new ViewPager(context);
        p.setId(R.id.view_pager);
        // -1 is MATCH_PARENT for both width and height, so the pager fills the frame.
        addView(p, -1, -1);
        mPager = p;

        setNum();
        setIndicator();

        p.addOnPageChangeListener(mChangeListener);
        // Listens on the pager itself, where the advance runnable is also posted.
        p.setOnTouchListener(touchListener);

    }

    /**
     * First shows either the counter or the dots depending on showTx. The item count then decides
     * the indicator's visibility on its own: the dots show whenever the indicator holds more than
     * one entry, even when showTx is true.
     */
    void showView() {
        if (showTx) {
            mTv.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.INVISIBLE);
        } else {
            mTv.setVisibility(View.INVISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
        }
        if (adapter1.getDatas().size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowTx(boolean showTx) {
        this.showTx = showTx;
        showView();
    }

    /**
     * 初始化数字控件
     */
    public void setNum() {
        // The text size is in sp by default. The padding values are raw pixels, while the margins
        // are converted from dp.
        mTv = new TextView(getContext());
        mTv.setTextSize(14);
        mTv.setGravity(Gravity.CENTER);
        mTv.setTextColor(Color.parseColor("#ffffff"));
        mTv.setPadding(20, 6, 20, 6);
        mTv.setBackground(getContext().getResources().getDrawable(R.drawable.universal_shape_btn_corner_gray_trans));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.topMargin = SystemUtil.dip2px(getContext(), 70);
        layoutParams.rightMargin = SystemUtil.dip2px(getContext(), 20);
        addView(mTv, layoutParams);
    }

    /**
     * 初始化指示器的控件
     */
    public void setIndicator() {
        // Removing the old view stops repeated calls from stacking indicators. A fresh
        // IndicatorAdapter is created, so dots set by an earlier setAdapter are not carried over.
        if (null != mIndicator) {
            removeView(mIndicator);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        adapter1 = new IndicatorAdapter(getContext());
        // The span count of 2 is reset to the real item count in setAdapter.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getContext(), 2), SystemUtil.dip2px(getContext(), 2)));
        recyclerView.setAdapter(adapter1);
        // At construction no adapter is set yet, so this checks the pager's current index, 0.
        adapter1.setItemChecked(mPager.getCurrentItem(),true);
        mIndicator = recyclerView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = SystemUtil.dip2px(getContext(), 20);
        layoutParams.leftMargin = SystemUtil.dip2px(getContext(), 13);
        layoutParams.rightMargin = SystemUtil.dip2px(getContext(), 13);

        addView(recyclerView, layoutParams);
    }

    public void setAdapter(BannerViewPagerAdapter adapter) {
        // Clears any queued advance but leaves mAnimationStarted unchanged.
        mPager.removeCallbacks(mAnimation);
        mPager.setAdapter(adapter);
        mPagerAdapter = adapter;
        // Starts on position 1, the first real item in a padded array. Example: 4 items give a
        // pager count of 6, the start index 1 and the counter text "1/4".
        mPager.setCurrentItem(1, false);
        if (null != mTv)
            mTv.setText("1/" + adapter.getRealCount());
        if (null != mIndicator) {
            adapter1.setDatas(adapter.getRealCount());
            gridLayoutManager.setSpanCount(adapter.getRealCount());
        }
        showView();
    }


    public void startAnimation() {
        // Needs setAdapter to have been called first, because mPagerAdapter is dereferenced here.
        // A single item never animates.
        if (mPagerAdapter.getRealCount() > 1) {
            // Removing before posting keeps repeated calls from queueing several advances.
            mPager.removeCallbacks(mAnimation);
            mAnimationStarted = true;
            mPager.postDelayed(mAnimation, mAnimationInterval);
        }
    }

    public void stopAnimation() {
        mAnimationStarted = false;
        mPager.removeCallbacks(mAnimation);
    }

    public ViewPager getmPager() {
        return mPager;
    }

    /**
     * mx and my keep the down position. The last-touch fields keep the largest move coordinates,
     * but they are overwritten on up before the tap test.
     */
    OnTouchListener touchListener = new OnTouchListener() {
        float mx = 0;
        float my = 0;
        float mLastTouchX = 0;
        float mLastTouchY = 0;

        @SuppressWarnings("all")
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mx = event.getX();
                    my = event.getY();
                    mShouldRemoveAnimation = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLastTouchX < event.getX()) {
                        mLastTouchX = event.getX();
                    }
                    if (mLastTouchY < event.getY()) {
                        mLastTouchY = event.getY();
                    }
                    // Only the first move of each gesture cancels the pending advance; the flag
                    // is set back to true on every down event.
                    if (mShouldRemoveAnimation) {
                        // Removes the callback from mPager, where the runnable is posted.
                        mPager.removeCallbacks(mAnimation);
                        mShouldRemoveAnimation = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A gesture taken over by a parent restarts the countdown as a release does.
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The up position replaces the move values, so the tap test compares only the
                    // down and up points. Example: down at (100,50) and up at (102,53) differ by 2
                    // and 3, both under 4 pixels, which counts as a tap.
                    mLastTouchX = event.getX();
                    mLastTouchY = event.getY();
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }

                    /**
                     *当手指主动点击启动事件时
                     * 判断
                     */
                    if (Math.abs(mx - mLastTouchX) < 4 && Math.abs(my - mLastTouchY) < 4) {
                        mLastTouchX = 0;
                        mLastTouchY = 0;
                        // This is the padded position; the adapters index their padded array with
                        // it, so a copy page returns the same data as its original.
                        int item = mPager.getCurrentItem();
                        if (mPagerAdapter != null) {
                            // Type "1" opens a web page. URLs containing "token" go to WebActivity
                            // as an ActiveResult under "data"; other URLs go to WebViewActivity as
                            // a "url" extra. Otherwise the app string picks the screen.
                            if ("1".equals(mPagerAdapter.getType(item))) {

                                if (mPagerAdapter.getUrl(item).contains("token")) {
                                    Bundle bundle = new Bundle();
                                    ActiveResult activeResult = new ActiveResult();
                                    activeResult.setUrl(mPagerAdapter.getUrl(item));
                                    activeResult.setTitle("活动");
                                    bundle.putSerializable("data", activeResult);
                                    ActivityUtils.startActivity(getContext(), WebActivity.class, bundle);
                                } else {
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("url", mPagerAdapter.getUrl(item));
                                    getContext().startActivity(intent);
                                }

                            } else if("1".equals(mPagerAdapter.getApp(item))){
                                getContext().startActivity(new Intent(getContext(), InfomationListActivity.class));
                            }else if("2".equals(mPagerAdapter.getApp(item))){

                            }else if("3".equals(mPagerAdapter.getApp(item))){

                            }else if("4".equals(mPagerAdapter.getApp(item))){

                            }
                        }
                    }
                    break;
            }

            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        }
    };

    public long getAnimationInterval() {
        return mAnimationInterval;
    }

    public void setAnimationInterval(long animationInterval) {
        mAnimationInterval = animationInterval;
    }
}
