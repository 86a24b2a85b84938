/*
 * Variant of SizeView that replaces its layout params with wrap-content LinearLayout params and
 * adds horizontal padding of 10 dp, converted with SystemUtil.dip2px; setCheckable only defers to
 * SizeView.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanvedex.client.kernel.utils.SystemUtil;

public class ExternalView extends SizeView {

    public ExternalView(Context context) {
        this(context, null);
    }

    public ExternalView(Context context, AttributeSet attrs) {
        super(context, attrs);


        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int padding = SystemUtil.dip2px(getContext(), 10f);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setCheckable(boolean isShow) {
        super.setCheckable(isShow);

    }

}
