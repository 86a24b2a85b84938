/*
 * A title-less update prompt with a transparent background, sized to 77% of the screen width, that
 * does not close when the user touches outside it. The constructor inflates the layout, sets the
 * message text and wires both buttons to listeners that are read at click time, so they can be set
 * after construction. Close passes on whether the no-remind box is ticked, while Update passes
 * nothing. Callers can hide the checkbox or the close button.
 */
package com.bralevex.edu.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralevex.edu.R;

/**
 * 通知对话框，在回调中处理好业务
 *
 */
public class UpdateDialog extends Dialog {

    private Button mClose;
    private Button mUpdate;
    private CheckBox mNoRemind;
    private TextView mMessage;
    private UpdateDialog.OnPositiveClickListener onPositiveClickListener;
    private UpdateDialog.OnNegativeClickListener onNegativeClickListener;

    public UpdateDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.layout_update);
        setCanceledOnTouchOutside(false);
        // The context must be an Activity, because it supplies the window manager; any other
        // Context throws ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is truncated toward zero: on a 1080-pixel display, 1080 * 0.77 = 831.6, which
        // becomes 831 pixels.
        p.width = (int) (d.getWidth() * 0.77);    //宽度
        getWindow().setAttributes(p);     //设置生效

        mClose = (Button) findViewById(R.id.dialog_close);
        mUpdate = (Button) findViewById(R.id.dialog_update);
        mNoRemind = (CheckBox) findViewById(R.id.dialog_no_remind);
        mMessage = (TextView) findViewById(R.id.update_message);
        mMessage.setText(message);

        // A tap only notifies the listener and does not dismiss the dialog, so the listener has to
        // dismiss it if needed; with no listener set, the tap does nothing.
        mClose.setOnClickListener(view -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(mNoRemind.isChecked());
            }
        });

        mUpdate.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });

    }


    public void setOnPositiveClickListener(UpdateDialog.OnPositiveClickListener onClickListener) {
        this.onPositiveClickListener = onClickListener;
    }

    public void setOnNagetiveClickListener(UpdateDialog.OnNegativeClickListener onClickListener) {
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
        void onClick(boolean noReminds);
    }

}
