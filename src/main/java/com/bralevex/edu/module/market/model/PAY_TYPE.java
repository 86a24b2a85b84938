/*
 * Lists the supported payment channels, each with a numeric type, a title string resource, an icon
 * drawable and a lowercase name string for web use.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.R;

public enum PAY_TYPE {
    /**
     * Types 0 to 2 follow declaration order, which matches ordinal(); getWebType supplies the
     * string name.
     */
    ALIPAY(0,R.string.pay_alipay,R.drawable.icon_ali_pay,"alipay"), WECHATPAY(1,R.string.pay_wechat,R.drawable.icon_wechat_pay,"wechatpay"), UNIONPAY(2,R.string.pay_unionpay,R.drawable.icon_union_pay,"unionpay");
    int type;
    int title;
    int drawable;
    String webType;
    
    /**
     * A constant built with this constructor would keep 0 for every int and null for webType.
     */
    PAY_TYPE() {
    }

    PAY_TYPE(int type,int title,int drawable,String webType) {
        this.type=type;
        this.title=title;
        this.drawable=drawable;
        this.webType=webType;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public String getWebType() {
        return webType;
    }

    public int getDrawable() {
        return drawable;
    }
}
