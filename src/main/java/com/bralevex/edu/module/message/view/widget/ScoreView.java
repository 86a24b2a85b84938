/*
 * A horizontal row of five ScoreSubView items that works as a single-choice rating from 1 to 5.
 * The constructor inflates the item layout into this view and binds the five fields, and the
 * generated binder routes every item click to onClick. onClick turns the clicked id into a score,
 * calls setScore so that exactly that item is checked, and then reports the score to the listener.
 * setCheckable switches all five items at once, and the caller registers the listener with
 * setmListener.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bralevex.edu.R;

public class ScoreView extends LinearLayout implements View.OnClickListener {
    ScoreSubView mSvOne;
    ScoreSubView mSvTwo;
    ScoreSubView mSvThree;
    ScoreSubView mSvFour;
    ScoreSubView mSvFive;

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.widget_score_layout, this, true);
        // Binding has to follow the inflate, because the five item views only exist as children of
        // this view after it; before it the fields are null.
        ButterKnife.bind(this);
    }

    @Override public void onClick(View v) {
        // No case exists for tv_one, so a click on that item, or on any unmatched id, keeps this
        // default and yields 1.
        int score = 1;
        switch (v.getId()) {
            case R.id.tv_five:
                score = 5;
                break;
            case R.id.tv_four:
                score = 4;
                break;
            case R.id.tv_three:
                score = 3;
                break;
            case R.id.tv_two:
                score = 2;
                break;
        }
        // The row is updated before the listener runs, so the listener already sees the new check
        // state.
        setScore(score);
        if (mListener != null) {
            mListener.onScore(score);
        }
    }

    /**
     * All five items are unchecked first, so at most one stays checked; a score outside 1 to 5,
     * such as 0, leaves every item unchecked.
     */
    public void setScore(int score) {
        mSvOne.setChecked(false);
        mSvTwo.setChecked(false);
        mSvThree.setChecked(false);
        mSvFour.setChecked(false);
        mSvFive.setChecked(false);

        switch (score) {
            case 5:
                mSvFive.setChecked(true);
                break;
            case 4:
                mSvFour.setChecked(true);
                break;
            case 3:
                mSvThree.setChecked(true);
                break;
            case 2:
                mSvTwo.setChecked(true);
                break;
            case 1:
                mSvOne.setChecked(true);
                break;
        }
    }

    public void setCheckable(boolean active) {
        mSvOne.setCheckable(active);
        mSvTwo.setCheckable(active);
        mSvThree.setCheckable(active);
        mSvFour.setCheckable(active);
        mSvFive.setCheckable(active);
    }

    /**
     * This may be null, in which case onClick still updates the row but reports nothing.
     */
    ScoreListener mListener;
    public void setmListener(ScoreListener mListener) {
        this.mListener = mListener;
    }

    public interface ScoreListener {
        void onScore(int score);
    }
}
