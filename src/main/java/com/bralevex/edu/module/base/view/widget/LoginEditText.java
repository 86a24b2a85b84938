/*
 * Compound login field that inflates widget_loginedit and shows the same title in two TextViews.
 * The constructor reads an icon, title text, clear-button flag and numeric flag from styled
 * attributes, then wires the behaviours. Tapping mTvTitle_ slides it onto mTvTitle's spot; when
 * the slide ends, the EditText is shown, the titles swap, and the field takes focus with the
 * keyboard open. init gives the same end state without animation and pre-fills the text. The clear
 * icon follows the text on every change.
 */
package com.bralevex.edu.module.base.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ViewUtils;

public class LoginEditText extends LinearLayout {
    EditText mEtContent;
    TextView mTvTitle;
    TextView mTvTitle_;
    ImageView mIvIcon, mIvClose;
    View mTvDir;

    Drawable dIcon;
    String sTitle;
    boolean hasClose;
    boolean isNum;

    public LoginEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Turning off clipping for children and padding lets the translated title keep drawing
        // while it moves across the widget.
        setClipChildren(false);
        setClipToPadding(false);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View view = LayoutInflater.from(context).inflate(R.layout.widget_loginedit, this, true);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle_ = (TextView) view.findViewById(R.id.tv_title_);
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mTvDir = view.findViewById(R.id.tv_divider);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoginEditText);

        // -1 marks "not a resource reference"; getResourceId returns it when the attribute is
        // absent or holds no reference.
        int rIcon = a.getResourceId(R.styleable.LoginEditText_lIcon, -1);
        int rTitle = a.getResourceId(R.styleable.LoginEditText_lText, -1);

        if (rIcon != -1)
            dIcon = a.getResources().getDrawable(rIcon);

        // A literal lText string has no resource id, so it is read directly with getString; with
        // no lText at all, sTitle stays null.
        if (rTitle != -1)
            sTitle = a.getResources().getString(rTitle);
        else
            sTitle = a.getString(R.styleable.LoginEditText_lText);

        hasClose = a.getBoolean(R.styleable.LoginEditText_lClose, false);
        isNum = a.getBoolean(R.styleable.LoginEditText_lNum, false);

        // Recycled only after the last attribute read, because the TypedArray cannot be used once
        // released.
        a.recycle();

        mTvTitle.setText(sTitle);
        mTvTitle_.setText(sTitle);

        // Without an icon the ImageView is GONE, so it takes no space in the row.
        if (dIcon == null) {
            mIvIcon.setVisibility(GONE);
        } else {
            mIvIcon.setVisibility(VISIBLE);
            mIvIcon.setImageDrawable(dIcon);
        }

        // Clearing the text fires afterTextChanged, which then hides the clear icon.
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtContent.setText("");
            }
        });

        mTvTitle_.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both rectangles are measured relative to this widget, so their difference moves
                // mTvTitle_ onto mTvTitle; e.g. mTvTitle at (10, 0) and mTvTitle_ at (50, 40) give
                // translations of -40 and -40.
                RectF fromView = new RectF(ViewUtils.getLocationInView(LoginEditText.this, mTvTitle));
                RectF toView = new RectF(ViewUtils.getLocationInView(LoginEditText.this, mTvTitle_));
                // The casts truncate to whole pixels before the float animation values are built.
                int translationX = (int) ((int) fromView.left - toView.left);
                int translationY = (int) ((int) fromView.top - toView.top);

                ObjectAnimator anim1 = ObjectAnimator.ofFloat(mTvTitle_, "translationX", translationX);
                anim1.setDuration(500);

                ObjectAnimator anim2 = ObjectAnimator.ofFloat(mTvTitle_, "translationY", translationY);
                anim2.setDuration(500);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // Both axes move together over 500 ms and slow down near the end.
                animatorSet.play(anim1).with(anim2);
                animatorSet.start();
                // The listener is attached after start(); the 500 ms run ends on later frames, so
                // onAnimationEnd is still delivered.
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This is the final state: the field is visible, the tapped title is
                        // hidden and the title in its new position is shown.
                        mEtContent.setVisibility(View.VISIBLE);
                        mTvTitle_.setVisibility(View.GONE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mEtContent.requestFocus();
                        // The keyboard is requested after requestFocus so that it opens for this
                        // field.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEtContent, 0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only when hasClose is set and the text is non-empty;
                // in every other case it is GONE.
                if (hasClose) {
                    if (StringUtil.isNotEmpty(editable.toString())) {
                        mIvClose.setVisibility(VISIBLE);
                    } else {
                        mIvClose.setVisibility(GONE);
                    }
                } else {
                    mIvClose.setVisibility(GONE);
                }
            }
        });

        // Numeric mode switches the keyboard to digits; without it the layout's input type stays.
        if (isNum) {
            mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }


    public String getText() {
        return mEtContent.getText().toString();
    }

    public void setText(String str) {
        mEtContent.setText(str);
    }

    /**
     * Does nothing unless phone passes StringUtil.isNotEmpty. Otherwise it jumps straight to the
     * state the title animation ends in, then fills the field. Setting the text last lets
     * afterTextChanged show the clear icon.
     */
    public void init(String phone) {
        if (StringUtil.isNotEmpty(phone)) {
            mEtContent.setVisibility(View.VISIBLE);
            mTvTitle_.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mEtContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtContent, 0);
            setText(phone);
        }
    }

    /**
     * Exposes the inner EditText so callers can attach their own listeners or change its settings.
     */
    public EditText getEditText() {
        return mEtContent;
    }
}
