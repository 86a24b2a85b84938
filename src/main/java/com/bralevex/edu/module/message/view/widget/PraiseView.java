/*
 * A checkable row with a label and an icon whose picture follows the checked state. The label text
 * and a StateListDrawable come from XML attributes. setChecked stores the state and asks Android
 * to rebuild the drawable state, and onCreateDrawableState adds state_checked when the row is
 * checked. drawableStateChanged then picks the matching frame of the StateListDrawable and puts it
 * in the ImageView, while setChecked also swaps the background and the label color.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;

/**
 * 评价 点赞的 item view <br/>
 */

public class PraiseView extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    View mDir;

    @BindView(R.id.iv_pic)
    ImageView mIvPraise;

    boolean isChecked;
    boolean checkable = true;
    String text;
    StateListDrawable stateListDrawable;
    Drawable icon;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_view_unchecked);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_praise_item, this, true);

        // attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PraiseView);
        text = ta.getString(1);
        // The drawable at attribute index 0 must be a StateListDrawable or this cast throws. When
        // the attribute is unset, as with the one-argument constructor, the value is null: the
        // icon is cleared, and drawableStateChanged skips its update.
        stateListDrawable = (StateListDrawable) ta.getDrawable(0);

        ta.recycle();

        // Binding must come after the inflate, which creates tv_desc and iv_pic. It must also come
        // before setDesc and setImageDrawable, which use the bound fields.
        ButterKnife.bind(this);
        setDesc(text);
        mIvPraise.setImageDrawable(stateListDrawable);

    }

    public boolean isCheckable() {
        return checkable;
    }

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
        if (!isCheckable()) {
            return;
        }
        isChecked = checked;
        // Triggers onCreateDrawableState and then drawableStateChanged, which update the icon to
        // match the new state.
        refreshDrawableState();

        if (isChecked) {
            setBackgroundResource(R.drawable.bg_size_checked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            setBackgroundResource(R.drawable.bg_view_unchecked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (stateListDrawable != null) {
            int[] state = getDrawableState();
            stateListDrawable.setState(state);

            // getCurrent returns the frame the StateListDrawable chose for the state just set, and
            // only that single frame is shown.
            Drawable d = stateListDrawable.getCurrent();
            mIvPraise.setImageDrawable(d);
        }

    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
