/*
 * Shows a loading dialog, built from the dialog_loading layout, that ignores touches outside it
 * and has a message that setText can change.
 */
package com.bralevex.edu.module.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bralevex.edu.R;

public class LoadingDialog extends Dialog {
    private TextView mText;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        mText = findViewById(R.id.loading_msg);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Can be called any time after construction, since mText is looked up once in the constructor.
     */
    public void setText(String text) {
        mText.setText(text);
    }
}
