/*
 * Shows an update prompt with a scrollable message, a close button, an update button and a
 * no-remind checkbox. Clicks go to two optional listeners: close reports whether the checkbox is
 * ticked, and update reports nothing. Neither click handler here dismisses the dialog. makeDelay
 * reuses the same dialog as a delay notice, and the two Gone methods hide controls a caller does
 * not want.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralevex.edu.R;

public class UpdateDialog extends Dialog {
    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;
    private TextView mTitle;
    private TextView mTip;
    private TextView mMessage;
    private TextView mClose;
    private TextView mUpdate;
    private CheckBox mNoRemind;

    /**
     * The context must be an Activity, because it is cast to one to read the display size. On a
     * display 1080 pixels wide the window gets (int)(1080 * 0.77) = 831 pixels.
     */
    public UpdateDialog(Context context, String message) {
        super(context);
        // The no-title feature has to be requested before setContentView, otherwise the platform
        // rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setContentView(R.layout.layout_update);
        this.setCanceledOnTouchOutside(false);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.77); //设置宽度
        this.getWindow().setAttributes(layoutParams);
        mTitle = (TextView) this.findViewById(R.id.dialog_title);
        mTip = (TextView) this.findViewById(R.id.dialog_tip);
        mClose = (TextView) this.findViewById(R.id.dialog_close);
        mUpdate = (TextView) this.findViewById(R.id.dialog_update);
        mNoRemind = (CheckBox) this.findViewById(R.id.dialog_no_remind);
        mMessage = this.findViewById(R.id.update_message);
        // The scrolling movement method lets a long message scroll inside its own TextView.
        mMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mMessage.setText(message);
        // Listeners are read when the click happens, so they may be set after construction; while
        // one is null its button does nothing.
        mClose.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(mNoRemind.isChecked());
            }
        });
        mUpdate.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });
    }

    public void makeDelay(String title, String message) {
        // INVISIBLE rather than GONE hides the tip but keeps its space in the layout.
        mTip.setVisibility(View.INVISIBLE);
        mTitle.setText(title);
        mMessage.setText(message);
        mUpdate.setText(R.string.normal_out);
    }

    public void setOnPositiveClickListener(OnPositiveClickListener onClickListener) {
        this.onPositiveClickListener = onClickListener;
    }

    public void setOnNagetiveClickListener(OnNegativeClickListener onClickListener){
        this.onNegativeClickListener = onClickListener;
    }

    public void setNoRemindCheckboxGone() {
        mNoRemind.setVisibility(View.GONE);
    }

    public void setCloseButtonGone() {
        mClose.setVisibility(View.GONE);
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick(boolean isNotReminded);
    }
}
