/*
 * Composite text view that shows a name with a small flag label laid over its start. The
 * constructor inflates the layout, reads two text sizes from attributes or defaults, and binds the
 * three text views. setFlag and setMode decide whether the flag shows. setText then either
 * prefixes the name with transparent placeholder characters sized to the flag's text, or shows the
 * name alone and hides the flag. Call setFlag before setText, because setText measures the flag's
 * current text.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;

public class FlagTextView extends FrameLayout {

    TextView mTvName;

    TextView mTvFlag;

    TextView mTvHide;



    public FlagTextView(Context context) {
        this(context, null);
    }


    float size;

    boolean mode;
    public FlagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.widget_flagtext, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlagTextView);

        // Index 1 of the styleable array gives the name size and index 0 gives the flag size; each
        // falls back to a dimension resource when it is unset.
        int tile1 = a.getResourceId(1, -1);
        int tile2 = a.getResourceId(0, -1);

        if (tile1 != -1) {
            size = a.getResources().getDimensionPixelSize(tile1);
        }
        else
            size = context.getResources().getDimensionPixelSize(R.dimen.textsize14);

        if (tile2 != -1) {
            flagSize = a.getResources().getDimensionPixelSize(tile2);
        }
        else
            flagSize = context.getResources().getDimensionPixelSize(R.dimen.textsize9);

        a.recycle();
        // Binding must run before the setTextSize calls below, which use the bound fields.
        ButterKnife.bind(this, view);

        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvHide.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, flagSize);

    }

    float flagSize;

    public void setMode(boolean mode){
        this.mode = mode;

    }


    public void setFlag(String num) {

        if("1".equals(num)) {
            // Codes "1" and "2" turn mode on and show a fixed string. Any other value is shown as
            // given and leaves mode unchanged.
            mode = true;
            mTvFlag.setText(R.string.market_pre_title);
        }
        else if("2".equals(num)) {
            mode = true;
            mTvFlag.setText(R.string.market_shop_title);
        }
        else
            mTvFlag.setText(num);

    }

    public void setText(String str) {

        if(mode){
            mTvFlag.setVisibility(VISIBLE);

            boolean mIsNation = LocalUtils.isChinese();
            // Estimates how many name-sized characters the flag covers: flag length times flagSize
            // over size, rounded up. Example: with flagSize 18 and size 28, a 4-character flag
            // gives ceil(2.57) = 3. An 8-character flag gives ceil(5.14) = 6, which the step below
            // cuts to 5.
            int length = (int) Math.ceil(mTvFlag.getText().toString().length() * flagSize / size );


            if(length > 6)
                length -= 2;
            else if(length > 4)
                length -= 1;

            String spec = "";

            // transparent placeholder characters leave room for the flag drawn over the name
            for (int i = 0; i < length; i++) {
                if(mIsNation)
                    spec += "空";
                else
                    spec += "N";
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(spec + str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            // Only the first length characters, the placeholders, turn transparent, so the name
            // keeps its own color.
            builder.setSpan(colorSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvName.setText(builder);
        }
        else{
            mTvName.setText(str);
            mTvFlag.setVisibility(GONE);
        }
    }

    public void setLine(int i) {

        mTvName.setMaxLines(i);
    }

}
