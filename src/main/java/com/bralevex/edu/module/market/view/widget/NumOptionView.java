/*
 * A horizontal counter with minus and plus images around a number, bounded by start and end (1 and
 * 999 by default). A click on an enabled image changes num, calls the listener, and then prepare
 * enables or disables each image against the bounds. A touch on a disabled image is consumed and
 * shows a limit tip instead. setNum, setStartNum and setEndNum all call prepare, so the image
 * states follow every change. Views are bound in the only constructor, which takes attributes.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;

public class NumOptionView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.iv_plus)
    ImageView mIvPlus;

    @BindView(R.id.iv_minus)
    ImageView mIvMinus;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    EditDialog mEditDialog;

    /**
     * Starts at 0, below the default start of 1, until setNum is called.
     */
    int num;
    /**
     * Inclusive bounds: plus is disabled once num >= end, and minus once num <= start.
     */
    int start = 1;
    int end = 999;
    public OptionListener mListener;

    Drawable plusIcon;
    Drawable minusIcon;
    /**
     * Set by setType. It chooses between the plain maximum tip and the tip that names end.
     */
    boolean isRetail;

    /**
     * onChange runs after every plus or minus click. intercept lets the caller suppress the
     * minus-limit tip.
     */
    public interface OptionListener {
        void onChange(View view, int num);

        boolean intercept(View view, int num);
    }

    public NumOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_numoption, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumOptionView);
        // Attributes are read by position: the first gives the minus icon and the second the plus
        // icon. -1 means the attribute is absent, which falls back to the black icons.
        int minusDrawableId = typedArray.getResourceId(0, -1);
        int plusDrawableId = typedArray.getResourceId(1, -1);
        if (minusDrawableId != -1) {
            minusIcon = typedArray.getResources().getDrawable(minusDrawableId);
        } else {
            minusIcon = context.getResources().getDrawable(R.mipmap.icon_minus_black);
        }
        if (plusDrawableId != -1) {
            plusIcon = typedArray.getResources().getDrawable(plusDrawableId);
        } else {
            plusIcon = context.getResources().getDrawable(R.mipmap.icon_plus_black);
        }
        // A TypedArray must be recycled once its values are read.
        typedArray.recycle();
        ButterKnife.bind(this, inflate);
    }

    /**
     * Example with start 1, end 3 and num 2: a plus click makes num 3, onChange receives 3,
     * prepare disables plus because 3 is not < 3, and the text shows "3".
     */
    @OnClick({R.id.iv_plus, R.id.iv_minus})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plus:
                if (v.isClickable()) {
                    num++;
                }
                break;
            case R.id.iv_minus:
                if (v.isClickable()) {
                    num--;
                }
                break;
        }
        // The listener fires even when the image was not clickable and num did not change.
        if (mListener != null) {
            mListener.onChange(this, num);
        }
        prepare();
        mTvNum.setText("" + num);
    }

    @OnTouch({R.id.iv_plus, R.id.iv_minus})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A clickable image returns false, so its normal touch handling and click still happen.
        if (!v.isClickable()) {
            // Only ACTION_DOWN shows a toast, so one press gives one tip, while the rest of the
            // gesture is still consumed.
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (v.equals(mIvPlus)) {
                if (!isRetail) {
                    ToastUtil.getInstance().showToast(getContext(), String.format(getContext().getResources().getString(R.string.market_num_plus_max_tip)), 2000);
                } else {
                    ToastUtil.getInstance().showToast(getContext(), String.format(getContext().getResources().getString(R.string.market_num_plus_tip), "" + end), 2000);
                }
            } else if (v.equals(mIvMinus)) {
                // Returning true from intercept suppresses the minus tip; the touch is still
                // consumed.
                if (mListener != null && mListener.intercept(this, num)) {
                    return true;
                }
                ToastUtil.getInstance().showToast(getContext(), String.format(getContext().getResources().getString(R.string.market_num_minus_tip), "" + start), 2000);
            }

            return true;
        }
        return false;
    }

    /**
     * Recomputes both images from num, start and end. The custom icons apply when enabled and the
     * disable icons otherwise.
     */
    void prepare() {
        if (num < end) {
            mIvPlus.setClickable(true);
            mIvPlus.setImageDrawable(plusIcon);
        } else {
            mIvPlus.setClickable(false);
            mIvPlus.setImageResource(R.mipmap.icon_plus_disable);
        }
        if (num > start) {
            mIvMinus.setClickable(true);
            mIvMinus.setImageDrawable(minusIcon);
        } else {
            mIvMinus.setClickable(false);
            mIvMinus.setImageResource(R.mipmap.icon_minus_disable);
        }
    }

    public void setType(String isRetail) {
        // Only the exact string "2" means retail; null or any other value gives false.
        this.isRetail = "2".equals(isRetail);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        mTvNum.setText("" + num);
        prepare();
    }

    /**
     * num is left unchanged. The images stay disabled until the next prepare, called through
     * setNum, setStartNum or setEndNum.
     */
    public void setText(String des) {
        mTvNum.setText(des);
        mIvPlus.setClickable(false);
        mIvPlus.setImageResource(R.mipmap.icon_plus_disable);
        mIvMinus.setClickable(false);
        mIvMinus.setImageResource(R.mipmap.icon_minus_disable);
    }

    public void setStartNum(int startNum) {
        this.start = startNum;
        prepare();
    }

    public void setEndNum(int endNum) {
        this.end = endNum;
        prepare();
    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 创建编辑框
     */
    void makeEditDialog() {
        // The dialog is created once and reused. A position of -1 parses bh into num through
        // setNum, so the text and images update too.
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(getContext());
        }
        mEditDialog.setCanceledOnTouchOutside(false);
        mEditDialog.setmListener(new EditDialog.DialogListener() {
            @Override
            public void onDefine(int position, String bh) {
                if (position == -1) {
                    setNum(StringUtil.parseInt(bh));
                }
            }
        });
    }
}
