package com.bralevex.edu.module.base.view;

import android.content.Context;

/**
 * The messages bell in white, for the coloured toolbars of the shop pages.
 */
public class Notice2ActionProvider extends NoticeActionProvider {

    public Notice2ActionProvider(Context context) {
        super(context, 0xFFFFFFFF);
    }
}
