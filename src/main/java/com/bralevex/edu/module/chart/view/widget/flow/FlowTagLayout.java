/*
 * Lays out the adapter's tag views in rows that wrap to the next line. setAdapter registers a data
 * observer, and both the first call and every later data change rebuild all tag views through
 * reloadData, clearing the checks. onMeasure and onLayout share one wrapping rule, so rows break
 * at the same children. Clicks toggle entries in mCheckedTags according to the check mode, then
 * report the checked positions in ascending order.
 */
package com.bralevex.edu.module.chart.view.widget.flow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its adapter's tag views out in rows that wrap, and lets the user check them: none, one or several,
 * by the checked mode. Each change reports all checked positions to the OnTagSelectListener.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * onTagClick special-cases only these two values; any other mode, such as 2, checks several
     * tags independently.
     */
    private static final int FLOW_TAG_CHECKED_NONE = 0;
    private static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Checked state by adapter position; it is emptied on every reload.
     */
    private final SparseBooleanArray mCheckedTags = new SparseBooleanArray();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // notifyDataSetChanged on the adapter lands here and rebuilds every tag.
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space for tags inside the padding. A child starts a new row only when the current row
        // already has something in it and the child would overflow, so a child wider than the
        // space sits alone on its own row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // For example, with 300 px available and three tags 120 px wide including margins, the
            // rows are 240 and 120. The measured width is then 240 plus padding, and the height is
            // the sum of both row heights plus padding.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            width = Math.max(width, lineWidth);
        }
        height += lineHeight;
        // resolveSize keeps the wanted size within what the parent's spec allows.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same wrapping rule as onMeasure, counted from the left padding edge, so the rows
        // match the measured height.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Each child sits inside its margins at its measured size; the row height includes
            // vertical margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + child.getMeasuredWidth(),
                    top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every child gets MarginLayoutParams, because onMeasure and onLayout cast to it;
        // checkLayoutParams makes any other kind be converted.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The old adapter's observer is removed before the new one is registered, and the tags are
     * built at once.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    /** Rebuilds the tag views; a new data set starts with nothing checked. */
    private void reloadData() {
        removeAllViews();
        mCheckedTags.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // A null convertView means each tag view is created anew.
            View tag = mAdapter.getView(i, null, this);
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    private void onTagClick(View tag, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // The toggled value is taken before single mode clears the checks. In single mode with tag
        // 2 checked, tapping 2 leaves nothing checked, and tapping 3 checks only 3.
        boolean checked = !mCheckedTags.get(position);
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            mCheckedTags.clear();
        }
        mCheckedTags.put(position, checked);
        tag.setSelected(checked);
        if (mOnTagSelectListener != null) {
            // Collects checked positions in ascending order; the list may be empty after an
            // uncheck.
            List<Integer> selected = new ArrayList<>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mCheckedTags.get(i)) {
                    selected.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selected);
        }
    }
}
