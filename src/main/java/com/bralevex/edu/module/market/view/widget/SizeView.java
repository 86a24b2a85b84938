/*
 * A checkable, centered size chip that shows one description text. Its background and text color
 * reflect whether it can be checked and whether it is checked. setCheckable switches between
 * enabled and disabled looks. setChecked, and toggle through it, are ignored while the chip is not
 * checkable, so a disabled chip keeps both its flag and its look. The constructor applies
 * bg_unchecked, a different drawable from the bg_size_unchecked that setChecked(false) applies.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;

public class SizeView extends LinearLayout implements Checkable{

    private TextView mTvDesc;
    boolean isChecked;
    /**
     * True by default, so a new chip can be checked before setCheckable is ever called.
     */
    boolean checkable = true;

    public SizeView(Context context) {
        // Delegates with null attributes, so no XML attributes are applied.
        this(context, null);
    }

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_unchecked);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_size_item, this, true);
        mTvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Turning checkable on shows bg_size whatever isChecked holds. The checked or unchecked
        // look returns only with the next setChecked.
        if(checkable) {
            setBackgroundResource(R.drawable.bg_size);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.haodan_text_deepblack));
        } else {
            setBackgroundResource(R.drawable.bg_size_unenabled);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }

    }

    public String getDesc(){
        return mTvDesc.getText().toString();
    }

    public void setDesc(String des){
        mTvDesc.setText(des);
    }

    View mDir;

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early leaves the flag and the look unchanged.
        if (!isCheckable()){
            return;
        }
        this.isChecked = checked;
        if(checked) {
            setBackgroundResource(R.drawable.bg_size_checked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            setBackgroundResource(R.drawable.bg_size_unchecked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.haodan_text_deepblack));
        }
    }

    @Override
    public void toggle() {

        // Because it goes through setChecked, toggle does nothing on a chip that is not checkable.
        setChecked(!isChecked);
    }
}
