/*
 * A checkable score option showing one label, whose background and label color change with its
 * checked state. The label comes from attribute index 0 of the SizeView styleable, and check
 * changes are ignored once setCheckable(false) is called.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
 * 评分的子项
 */

public class ScoreSubView extends LinearLayout implements Checkable {

    private TextView mTvDesc;
    View mDir;

    boolean isChecked;
    boolean checkable = true;
    String text;

    public ScoreSubView(Context context) {
        this(context, null);
    }

    public ScoreSubView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The starting background matches the unchecked one set in setChecked.
        setBackgroundResource(R.drawable.bg_score_unchecked);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view on inflate, so the returned root is this view itself and tv_desc
        // is looked up among the children just added.
        View rootView = inflater.inflate(R.layout.widget_scroe_sub_item, this, true);
        mTvDesc = (TextView) rootView.findViewById(R.id.tv_desc);

        // attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SizeView);
        // With no attributes, as from the one-argument constructor, this is null and setDesc
        // leaves the label empty.
        text = ta.getString(0);
        ta.recycle();

        setDesc(text);
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Only stores the flag; the current checked state and look are kept as they are.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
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
        // When the option is not checkable the call returns at once, so toggle is also ignored and
        // isChecked keeps its old value.
        if (!isCheckable()) {
            return;
        }
        isChecked = checked;
        if (isChecked) {
            setBackgroundResource(R.drawable.bg_score_checked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            setBackgroundResource(R.drawable.bg_score_unchecked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
