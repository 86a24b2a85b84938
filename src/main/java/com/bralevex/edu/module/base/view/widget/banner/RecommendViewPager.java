/*
 * Turns a ViewPager inside a FrameLayout into a looping banner with timed autoplay and tap
 * detection. The code treats pager page 0 and page count-1 as edge pages. When scrolling settles
 * on either one, the listener jumps without animation to count-2 or to 1, and bind maps pager
 * positions onto real indicator indexes the same way. Autoplay is a Runnable posted on the pager
 * that advances one page. It is re-posted whenever a scroll settles or a finger lifts, but only
 * while mAnimationStarted is true. setAdapter must run before startAnimation or any scroll, since
 * both read mPagerAdapter.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 轮播View
 */
public class RecommendViewPager extends FrameLayout {

    private static final int ANIMATION_INTERVAL = 4000; // 默认自动播放动画频率

    public ViewPager mPager;
    /**
     * Kept alongside the pager's own adapter so the touch and scroll listeners can ask it for the
     * real count, item data and click fields.
     */
    protected BannerViewPagerAdapter mPagerAdapter;
    /**
     * Shared with the touch listener and set on each ACTION_DOWN, so the first ACTION_MOVE of a
     * drag clears the pending autoplay post.
     */
    protected boolean mShouldRemoveAnimation = true;
    /**
     * True between startAnimation and stopAnimation; every re-post of mAnimation in the listeners
     * checks it, so a stopped banner stays still after touches and scrolls.
     */
    private boolean mAnimationStarted;
    /**
     * Read at each post, so a new value from setAnimationInterval applies from the next post, not
     * to one already queued.
     */
    private long mAnimationInterval = ANIMATION_INTERVAL;
    public ViewPagerClickListener mListener;

    public RecommendViewPager(Context context) {
        super(context);

        // Field initializers run before this body, so mAnimation and mChangeListener are already
        // non-null when they are registered below.
        mPager = new ViewPager(context);
        mPager.setId(R.id.view_pager);
        addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // 监听页面切换
        mPager.addOnPageChangeListener(mChangeListener);

        // 0x01.监听手指按下  移动  抬起事件，使手指拖拽轮播图时不播放动画
        mPager.setOnTouchListener(new OnTouchListener() {

            // Set on ACTION_DOWN and compared with the release point to tell a tap from a drag.
            float mx = 0;    // 手指按下X坐标
            float my = 0;    // 手指按下Y坐标
            float mLastTouchX = 0;    // 最终手指X坐标
            float mLastTouchY = 0;    // 最终手指Y坐标

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mx = event.getX();
                        my = event.getY();
                        mShouldRemoveAnimation = true;
                        break;

                    // 手指移动时记录最大坐标，并移除自动播放动画
                    case MotionEvent.ACTION_MOVE:
                        if (mLastTouchX < event.getX()) {
                            mLastTouchX = event.getX();
                        }
                        if (mLastTouchY < event.getY()) {
                            mLastTouchY = event.getY();
                        }

                        // The flag makes the callback removal happen at most once per drag; after
                        // that it stays false until the next ACTION_DOWN.
                        if (mShouldRemoveAnimation) {
                            removeCallbacks(mAnimation);
                            mShouldRemoveAnimation = false;
                        }
                        break;

                    // A gesture taken over by a parent restarts the countdown as a release does.
                    case MotionEvent.ACTION_CANCEL:
                        if (mAnimationStarted) {
                            mPager.removeCallbacks(mAnimation);
                            mPager.postDelayed(mAnimation, mAnimationInterval);
                        }
                        break;

                    // 手指抬起时与按下坐标相差小于 4，则认为是点击事件
                    case MotionEvent.ACTION_UP:
                        // The maxima kept during ACTION_MOVE are overwritten here, so the tap test
                        // uses only the down and up points.
                        mLastTouchX = event.getX();
                        mLastTouchY = event.getY();
                        // The move above removed the pending autoplay, so the release restarts it.
                        if (mAnimationStarted) {
                            mPager.removeCallbacks(mAnimation);
                            mPager.postDelayed(mAnimation, mAnimationInterval);
                        }
                        // For example, down at (100, 50) and up at (102, 53) differ by 2 and 3,
                        // both under 4, so this counts as a tap on the current page; a move of 4
                        // pixels on either axis does not.
                        if (Math.abs(mx - mLastTouchX) < 4 && Math.abs(my - mLastTouchY) < 4) {
                            mLastTouchX = 0;
                            mLastTouchY = 0;
                            int item = mPager.getCurrentItem();
                            // 有点击事件时，进行点击处理
                            if(null != mPagerAdapter && null != mListener){
                                String URL = "";
                                String productId = "";
                                // Only PreSellResult.Banner data supplies adimg and productId; any
                                // other item passes empty strings for both.
                                if(mPagerAdapter.getData(item) instanceof PreSellResult.Banner){
                                    URL = ((PreSellResult.Banner) mPagerAdapter.getData(item)).adimg;
                                    productId = ((PreSellResult.Banner) mPagerAdapter.getData(item)).productId;
                                }
                                // Arguments go in the order type, url, app, productId, adimg,
                                // matching the parameter order of ViewPagerClickListener.onClick.
                                mListener.onClick(mPagerAdapter.getType(item), mPagerAdapter.getUrl(item), mPagerAdapter.getApp(item), productId, URL);
                            }

                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works after
                // a tap is reported.
                return false;
            }
        });
    }

    /**
     * Forwards pager callbacks to the indicator with positions shifted to real indexes; the
     * pager's adapter must be a BannerViewPagerAdapter when these callbacks fire, because of the
     * casts.
     */
    public void bind(final MagicIndicator magicIndicator) {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int come = ((BannerViewPagerAdapter) mPager.getAdapter()).getRealCount();
                int size = mPager.getAdapter().getCount();
                // With realCount 3 and count 5, pager position 0 maps to indicator 2, position 4
                // maps to 0, and positions 1 to 3 map to 0 to 2.
                if (position == 0) {
                    // 最后一个元素
                    magicIndicator.onPageScrolled(come - 1, positionOffset, positionOffsetPixels);
                } else if (position == size - 1) {
                    // 第一个元素
                    magicIndicator.onPageScrolled(0, positionOffset, positionOffsetPixels);
                } else {
                    magicIndicator.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int come = ((BannerViewPagerAdapter) mPager.getAdapter()).getRealCount();
                int size = mPager.getAdapter().getCount();
                if (position == 0) {
                    // 最后一个元素
                    magicIndicator.onPageSelected(come - 1);
                } else if (position == size - 1) {
                    // 第一个元素
                    magicIndicator.onPageSelected(0);
                } else {
                    magicIndicator.onPageSelected(position - 1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public void setAdapter(BannerViewPagerAdapter adapter) {
        mPager.setAdapter(adapter);
        mPagerAdapter = adapter;
        // The idle handler redirects page 0 to count-2, so the banner opens on page 1, which maps
        // to indicator index 0.
        mPager.setCurrentItem(1, false);
    }

    public void startAnimation() {
        // With one real item or none, nothing is posted, so a single banner never scrolls by
        // itself.
        if (mPagerAdapter.getRealCount() > 1) {
            // Removing first keeps a repeated call from queuing two runnables, which would double
            // the advance rate.
            mPager.removeCallbacks(mAnimation);
            mAnimationStarted = true;
            mPager.postDelayed(mAnimation, mAnimationInterval);
        }
    }

    public void stopAnimation() {
        mAnimationStarted = false;
        mPager.removeCallbacks(mAnimation);
    }

    // 动画线程
    private Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            // The advance may land on the last pager page; when that smooth scroll goes idle,
            // mChangeListener jumps back to page 1. With count 5, autoplay runs 1, 2, 3, 4 and
            // then jumps to 1.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        }
    };

    // 切换页面的监听事件
    private ViewPager.OnPageChangeListener mChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

            int count = mPagerAdapter.getCount();

            // A count of one or less skips all handling, including autoplay re-posting.
            if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                int i = mPager.getCurrentItem();
                if (i == 0) {       // 滚动到第一页时，跳到倒数第二页
                    // With count 5, settling on page 0 moves to page 3 without animation, and
                    // while autoplay is started a fresh full interval is scheduled.
                    mPager.setCurrentItem(count - 2, false);
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }
                } else if (i == count - 1) { // 滚动到最后一页时，跳到第二页
                    mPager.setCurrentItem(1, false);
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }
                } else {
                    // Every settled scroll re-posts the timer while autoplay is started, so
                    // autoplay resumes after a drag even though the touch listener removed it.
                    if (mAnimationStarted) {
                        mPager.removeCallbacks(mAnimation);
                        mPager.postDelayed(mAnimation, mAnimationInterval);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    };

    public ViewPager getmPager() {
        return mPager;
    }

    public BannerViewPagerAdapter getAdapter() {
        return mPagerAdapter;
    }

    public long getAnimationInterval() {
        return mAnimationInterval;
    }

    public void setAnimationInterval(long animationInterval) {
        mAnimationInterval = animationInterval;
    }

    /**
     * Called on a tap with the current item's type, url, app value, productId and adimg.
     */
    public interface ViewPagerClickListener{
        void onClick(String vop_type,String URL,String discription, String productId, String adimg);
    }

    public void setmListener(ViewPagerClickListener listener){
        this.mListener = listener;
    }

}
