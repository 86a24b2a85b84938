/*
 * Lists the order tabs: each constant carries a numeric index, a string resource for its label
 * and, for some tabs, an icon resource. Indexes are not unique: ALL and ALL_ share 0, and SCM and
 * QUICK share 3. ALL_OUT_DFK has 0 as its name.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.R;

public enum ORDER_TYPE {
    ALL(0, R.string.order_my_tab_all, R.mipmap.order_all_icon),
    ALL_(0, R.string.order_my_tab_all_, R.mipmap.order_all_icon),
    DFK(1, R.string.order_my_tab_await, R.mipmap.order_dzf_icon),
    DFH(2, R.string.order_my_tab_pay, R.mipmap.order_dsh_icon),
    SCM(3, R.string.order_my_tab_size),
    SH(4, R.string.order_my_tab_refund, R.mipmap.order_sh_icon),
    KC(6, R.string.order_my_tab_fic),
    QUICK(3, R.string.order_my_tab_quick),
    ALL_OUT_DFK(5, 0);

    int index, name, drawable;

    ORDER_TYPE(int index, int name, int drawable) {
        this.index = index;
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * This constructor leaves drawable at 0, so getDrawable returns 0 for SCM, KC, QUICK and
     * ALL_OUT_DFK.
     */
    ORDER_TYPE(int index, int name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public int getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
