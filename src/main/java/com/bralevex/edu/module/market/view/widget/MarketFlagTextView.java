/*
 * Flag label row whose visibility follows a flag string and the application-wide must_switch. The
 * row shows only when must_switch is not 0 and the flag equals "1"; null or any other value hides
 * it. setFlagMust hides it with GONE, so it takes no space. setFlagMustInvisible hides it with
 * INVISIBLE, so it keeps its space.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;

public class MarketFlagTextView extends LinearLayout {

    TextView mTvFlagType;

    TextView mTvFlagMax;


    public MarketFlagTextView(Context context) {
        this(context, null);
    }

    public MarketFlagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.widget_flag_market_text, this, true);
        // Binds mTvFlagType and mTvFlagMax; the methods below change only this row's visibility
        // and never touch those fields.
        ButterKnife.bind(this, view);

    }


    public void setFlagMust(String flag) {

        // the flag stays hidden while the global must switch is off
        if (HflApplication.getAppCtx().must_switch == 0) {
            setVisibility(GONE);
            return;
        }

        if ("1".equals(flag))
            setVisibility(VISIBLE);
        else
            setVisibility(GONE);
    }

    public void setFlagMustInvisible(String flag) {

        // the flag stays hidden while the global must switch is off
        if (HflApplication.getAppCtx().must_switch == 0) {
            setVisibility(INVISIBLE);
            return;
        }

        if ("1".equals(flag))
            setVisibility(VISIBLE);
        else
            setVisibility(INVISIBLE);
    }

}
