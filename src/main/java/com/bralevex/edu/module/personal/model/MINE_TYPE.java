/*
 * Enumerates the tiles of the personal centre's tool grid. Each constant carries a string resource
 * id for its label and a mipmap resource id for its icon, which the two getters read back.
 */
package com.bralevex.edu.module.personal.model;

import com.bralevex.edu.R;

/**
 * The tool tiles of the personal centre, each with its label and icon.
 */
public enum MINE_TYPE {
    MESSAGE(R.string.mine_tool_message, R.mipmap.mine_tool_message),
    ADDRESS(R.string.mine_tool_address, R.mipmap.mine_tool_address),
    SETTING(R.string.mine_tool_setting, R.mipmap.mine_tool_setting),
    CUSTOMER(R.string.mine_tool_customer, R.mipmap.mine_tool_customer);

    int title;
    int drawable;

    MINE_TYPE(int title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public int getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
