/*
 * Shows a vertical picker whose position is currentItem plus a pixel remainder, scrollingOffset.
 * Drags go from a GestureDetector straight into doScroll. Flings start the Scroller, and
 * computeScroll feeds its steps into doScroll frame by frame. doScroll folds whole item heights
 * into currentItem through setCurrentItem, which notifies listeners, and keeps the rest as the
 * offset. After a gesture or fling, justify scrolls that remainder back to zero.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing five items of a WheelViewAdapter; the item in the middle band is the
 * current one. Dragging or flinging moves it and each change is reported to the changing
 * listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    // How far the items have moved up from the rest position of currentItem, in pixels.
    private int scrollingOffset;
    /**
     * The scroller Y already applied, so computeScroll passes doScroll only the change since then.
     * It is reset to 0 whenever a fling or settle scroll starts from 0.
     */
    private int lastScrollY;
    /**
     * Seven slots: the five visible rows plus one past each edge, shown while scrolling. Each
     * slot's last view is handed back to the adapter for reuse.
     */
    private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scroll and fling for
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises scrollingOffset
                // toward later items.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The velocity is reversed so that, as with a drag, an upward fling gives growing
                // Y; the wide bounds leave doScroll to stop at the ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scrollingOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to index (wrapped when cyclic, ignored when out of range otherwise) and tells
     * the changing listeners if it differs from the current item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo maps any index into range; with 12 items, -1 becomes 11 and 13
            // becomes 1.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Every call snaps to the item's rest position, which is why doScroll saves and restores
        // its remainder around this call.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Never below 1, so doScroll does not divide by zero before the view has a height.
        return Math.max(1, getHeight() / VISIBLE_ITEMS);
    }

    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int offset = scrollingOffset + delta;
        if (!cyclic) {
            // The wheel stops with the first or last item in the band; for example, at item 2 of 5
            // with 80 px items, the offset stays within -160..160.
            offset = Math.max(-currentItem * itemHeight, Math.min((count - 1 - currentItem) * itemHeight, offset));
        }
        // Whole items are rounded, so passing half an item already moves currentItem. With 80 px
        // items, 100 px gives 1 step and remainder 20, and 50 px gives 1 step and remainder -30.
        int steps = Math.round((float) offset / itemHeight);
        scrollingOffset = offset - steps * itemHeight;
        if (steps != 0) {
            int rest = scrollingOffset;
            setCurrentItem(currentItem + steps);
            scrollingOffset = rest;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling or settle scroll so the finger takes over.
            scroller.forceFinished(true);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release this settles only when no fling is running; otherwise computeScroll
            // settles once the fling ends.
            if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    // Slides the nearest item back into the middle band.
    private void justify() {
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Scrolls by -scrollingOffset over 200 ms, and computeScroll feeds the steps to
            // doScroll.
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is 40 dp per row, 200 dp in all, for example 600 px at density 3.
        int height = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int top = (getHeight() - itemHeight) / 2;
        int count = getItemsCount();
        // half is 3, so rows from three above to three below currentItem are drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            // A non-cyclic wheel leaves rows empty past its first and last item; with no adapter,
            // count is 0 and nothing is drawn.
            if (index < 0 || index >= count) {
                continue;
            }
            View view = viewAdapter.getItem(index, itemViews[i + half], null);
            itemViews[i + half] = view;
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // Row i is drawn i item heights from the middle band, moved up by the scroll
            // remainder.
            canvas.translate(0, top + i * itemHeight - scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        // The two lines mark the top and bottom of the middle band that holds the current item.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
