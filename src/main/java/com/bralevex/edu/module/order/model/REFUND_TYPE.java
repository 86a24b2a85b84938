/*
 * Lists three refund kinds. Each carries an index, string resource ids for its title and tip, an
 * icon resource, and webType, the code compared with a server refund's type. The index and the
 * webType differ: HUANHUO has index 1 but webType "3", and TUIHUO has index 2 but webType "2".
 * OrderDetailResult matches server refunds through TUIKUAN's webType "1".
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.R;

public enum REFUND_TYPE {
    TUIKUAN(0, R.string.refund_tuikuan_label, R.string.refund_tuikuan_tip, R.mipmap.refund_tuikuan_icon, "1"),
    HUANHUO(1, R.string.refund_huanhuo_label, R.string.refund_huanhuo_tip, R.mipmap.refund_huanhuo_icon, "3"),
    TUIHUO(2, R.string.refund_tuihuo_label, R.string.refund_tuihuo_tip, R.mipmap.refund_tuihuo_icon, "2");

    int type;
    int drawable;

    int title;
    int tip;
    String webType;

    REFUND_TYPE() {
    }

    /**
     * The hasIcon argument is stored as the drawable resource id returned by getDrawable.
     */
    REFUND_TYPE(int type, int title, int tip, int hasIcon, String webType) {
        this.type = type;
        this.title = title;
        this.tip = tip;
        this.drawable = hasIcon;
        this.webType = webType;

    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public int getTip() {
        return tip;
    }

    public String getWebType() {
        return webType;
    }

    public int getDrawable() {
        return drawable;
    }
}
