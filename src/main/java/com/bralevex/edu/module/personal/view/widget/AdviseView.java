/*
 * A horizontal row holding one description label that works as a Checkable option. setChecked
 * swaps the background drawable and text color between a checked and an unchecked look, but only
 * while checkable is true. setCheckable switches between an enabled and a disabled look. The
 * constructor inflates widget_advise_item into the row and starts with the unchecked background.
 */
package com.bralevex.edu.module.personal.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;

public class AdviseView extends LinearLayout implements Checkable {
    private TextView mTvDesc;

    public AdviseView(Context context) {
        this(context, null);
    }

    public AdviseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_size_unchecked);
        // The row fills the parent's width and wraps its height. A parent that adds the view with
        // its own layout params replaces these.
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns this row, so tv_desc is found among the inflated
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_advise_item, this, true);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
    }

    /**
     * Changes only through setChecked, so it stays false while the view is not checkable.
     */
    boolean isChecked;

    /**
     * Defaults to true, so a newly built row accepts setChecked.
     */
    boolean checkable = true;

    View mDir;

    public boolean isCheckable() {
        return checkable;
    }


    /**
     * Neither branch looks at isChecked. Calling this after setChecked(true) therefore replaces
     * the checked background with bg_size or bg_size_unenabled.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (checkable) {
            setBackgroundResource(R.drawable.bg_size);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        } else {
            setBackgroundResource(R.drawable.bg_size_unenabled);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    public String getDesc() {
        return mTvDesc.getText().toString();
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // When the row is not checkable the whole call is ignored, including the state change, so
        // toggle has no effect either.
        if (isCheckable()) {
            isChecked = checked;
            if (isChecked) {
                setBackgroundResource(R.drawable.bg_size_checked);
                mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
            } else {
                setBackgroundResource(R.drawable.bg_size_unchecked);
                mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
