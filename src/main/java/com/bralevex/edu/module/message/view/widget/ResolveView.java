/*
 * A two-choice row of PraiseView items where at most one is checked. A click on one clears both,
 * checks the clicked one and reports 1 or 2 to an optional listener. setScore sets the same choice
 * from code, and setCheckable turns check changes on or off for both items at once.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;

/**
 * 评价选项的viewgroup <br/>
 * 1 2
 * 未采纳 采纳 <br/>
 */

public class ResolveView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_unpraise)
    PraiseView mPvUnpraise;
    @BindView(R.id.tv_praise)
    PraiseView mPvPraise;

    ResolveListener mListener;

    public ResolveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_resolve_layout, this, true);

        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_unpraise, R.id.tv_praise})
    public void onClick(View v) {
        // Defaults to 1, so a click from any id other than the two below is treated as the first
        // choice.
        int type = 1;
        switch (v.getId()) {
            case R.id.tv_praise:
                type = 2;
                break;
            case R.id.tv_unpraise:
                type = 1;
                break;
        }

        // The listener is called even when the items are not checkable, although setScore then
        // changes nothing on screen.
        setScore(type);

        if (mListener != null) {
            mListener.onResolve(type);
        }
    }

    public void setScore(int no) {
        // Both items are cleared first so that at most one stays checked; a value other than 1 or
        // 2, such as 0, leaves both unchecked.
        mPvUnpraise.setChecked(false);
        mPvPraise.setChecked(false);

        switch (no) {
            case 1:
                mPvUnpraise.setChecked(true);
                break;
            case 2:
                mPvPraise.setChecked(true);
                break;
        }
    }

    public void setCheckable(boolean checkable) {
        mPvUnpraise.setCheckable(checkable);
        mPvPraise.setCheckable(checkable);
    }

    public void setmListener(ResolveListener mListener) {
        this.mListener = mListener;
    }

    public interface ResolveListener {
        void onResolve(int no);
    }
}
