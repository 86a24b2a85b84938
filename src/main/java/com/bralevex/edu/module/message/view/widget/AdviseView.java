/*
 * A checkable horizontal row holding one description TextView. Checking it swaps its background
 * and text color, and it can be switched into a mode where check changes are ignored.
 */
package com.bralevex.edu.module.message.view.widget;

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

/**
 * 反馈意见的 item view <br/>
 */

public class AdviseView extends LinearLayout implements Checkable {

    private TextView mTvDesc;
    View mDir;

    /**
     * Holds the checked state; it only changes through setChecked while checkable is true.
     */
    boolean isChecked;
    boolean checkable = true;


    public AdviseView(Context context) {
        this(context, null);
    }

    public AdviseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_normal_unchecked);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so rootView is this view and tv_desc is found among its
        // new children.
        View rootView = inflater.inflate(R.layout.widget_advise_item, this, true);
        mTvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Only swaps the background between two drawables that setChecked does not use. The checked
     * state is left as is, and the next setChecked call replaces this background.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (checkable) {
            setBackgroundResource(R.drawable.bg_normal_size);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        } else {
            setBackgroundResource(R.drawable.bg_size_unenabled);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }

    }

    public String getDesc() {
        return mTvDesc.getText().toString();
    }

    public void setDesc(String s) {
        mTvDesc.setText(s);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // When the row is not checkable the call returns at once, so both the state and the look
        // stay as they were; toggle is ignored the same way.
        if (!isCheckable()) {
            return;
        }
        isChecked = checked;
        if (isChecked) {
            setBackgroundResource(R.drawable.bg_size_checked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            setBackgroundResource(R.drawable.bg_normal_unchecked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
