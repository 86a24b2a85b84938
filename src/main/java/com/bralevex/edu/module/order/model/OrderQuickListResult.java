/*
 * Holds one quick-pay record and picks localized display text. The English school or payment name
 * is used only when it is non-empty and the device locale is not Chinese; otherwise the default
 * name is returned, even if that is null. Payment state depends only on whether pay_at has a
 * value.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class OrderQuickListResult implements Serializable {
    String id;
    String order_sn;
    String image_url;
    String schoolName;
    String schoolEnName;
    String quick_pay_name;
    String quick_pay_en_name;
    String pay_at;
    String pay_amount;

    public String getSchoolName() {
        // For example, schoolEnName "X" on a non-Chinese locale gives "X", and an empty
        // schoolEnName always gives schoolName.
        if (!StringUtil.isEmpty(schoolEnName) && !LocalUtils.isChinese()) {
            return schoolEnName;
        } else {
            return schoolName;
        }
    }

    public String getQuickName() {
        if (!StringUtil.isEmpty(quick_pay_en_name) && !LocalUtils.isChinese()) {
            return quick_pay_en_name;
        } else {
            return quick_pay_name;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * 是否已支付
     *
     * @return
     */
    public boolean isPay() {
        // Any non-empty pay_at counts as paid; the time itself is never parsed.
        if (StringUtil.isNotEmpty(pay_at))
            return true;
        return false;
    }
}
