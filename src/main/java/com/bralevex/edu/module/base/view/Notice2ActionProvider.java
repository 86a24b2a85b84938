package com.bralevex.edu.module.base.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;

/**
 * The messages bell in the main colour, for the white toolbars of the shop pages.
 */
public class Notice2ActionProvider extends NoticeActionProvider {

    public Notice2ActionProvider(Context context) {
        super(context, ContextCompat.getColor(context, R.color.main_color));
    }
}
