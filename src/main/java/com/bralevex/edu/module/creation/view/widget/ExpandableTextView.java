/*
 * Shows one text in two TextViews, a normal one and an expanded one, and switches between them
 * when an arrow image is tapped. setText fills both views with the same content and reapplies the
 * current state. After the next layout pass it shows the arrow only when the normal view has more
 * than two lines. Tapping the arrow flips isExpand and hides the arrow.
 */
package com.bralevex.edu.module.creation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;

public class ExpandableTextView extends FrameLayout implements View.OnClickListener {

    TextView mTvNormal;
    TextView mTvExpand;
    ImageView mIvExpand;

    /**
     * False shows mTvNormal and true shows mTvExpand; show() reads it.
     */
    boolean isExpand = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gives the view full width and a height that wraps its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        // With attachToRoot true the inflated views become children of this FrameLayout, so the
        // lookups below find them.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.widget_expand_text, this, true);
        mTvNormal = (TextView) mRootView.findViewById(R.id.tv_normal);
        mTvExpand = (TextView) mRootView.findViewById(R.id.tv_expand);
        mIvExpand = (ImageView) mRootView.findViewById(R.id.iv_expand);
        mIvExpand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_expand) {
            // The arrow stays hidden after a tap until setText runs again and its line check shows
            // it.
            mIvExpand.setVisibility(GONE);
            isExpand = !isExpand;
            show();
        }
    }

    public void setText(String content) {
        mTvNormal.setText(content);
        mTvExpand.setText(content);

        // Reapplies isExpand so the chosen state carries over to the new text.
        show();

        // the expand button is only needed when the text runs past two lines; the lines are
        // counted on the normal view once it has been laid out with the new text
        mTvNormal.post(new Runnable() {
            @Override
            public void run() {
                if (mTvNormal.getLineCount() <= 2) {
                    mIvExpand.setVisibility(GONE);
                } else {
                    mIvExpand.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Exactly one of the two text views is visible after each call.
     */
    void show() {
        if (isExpand) {
            mTvNormal.setVisibility(GONE);
            mTvExpand.setVisibility(VISIBLE);
        } else {
            mTvNormal.setVisibility(VISIBLE);
            mTvExpand.setVisibility(GONE);

        }
    }




}
