/*
 * Shows a title-less IOS-style dialog with the R.string.market_size_tip message and two buttons.
 * Each button dismisses it and then starts HostActivity, but with different extras. A key listener
 * consumes the first back press and sends it to onBackPressed.
 */
package com.bralevex.edu.module.market.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;

/**
 * 尺码未填提示对话框
 */

public class ChimaDialog extends IOSDialog {
    public ChimaDialog(Context context) {
        super(context);
        // The first listener given to setOnBtnClickL serves the first button text and the second
        // serves the other. Each one calls dismiss() before startActivity, so the dialog is
        // already closed when navigation begins.
        this.isTitleShow(false).content(R.string.market_size_tip)
                .btnNum(2).btnText(R.string.market_size_jump_host,R.string.market_size_jump_orderlist)
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("position", 0);

                                        ActivityUtils.startActivity(getContext(), HostActivity.class, bundle);
                                    }
                                },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dismiss();
                                Bundle bundle = new Bundle();
                                // This button adds the extra flag "myorder" and sends position 2,
                                // while the first button sends only position 0.
                                bundle.putString("flag", "myorder");
                                bundle.putInt("position",2);
                                ActivityUtils.startActivity(getContext(), HostActivity.class, bundle);
                            }
                        });

        setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {

            // Only the initial press is consumed. Held-key repeats have a repeat count above 0,
            // fall through to return false, and are left to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public View onCreateView() {
        return super.onCreateView();
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
    }
}
