package com.bralevex.edu.module.base.view;

import android.content.Context;

/**
 * The messages bell in white, for the header of the personal centre.
 */
public class Notice3ActionProvider extends NoticeActionProvider {

    public Notice3ActionProvider(Context context) {
        super(context, 0xFFFFFFFF);
    }
}
