/*
 * Holds one product line of an after-sale request as public string fields, with helpers for a
 * locale-aware name and for telling a return from an exchange by type.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class RefundLogisticsResult implements Serializable {

    public String id;
    public String change_chi_ma;
    public String is_must;
    public String product_id;
    public String order_sn;
    public String order_type;
    public String refund_sn;
    public String product_num;
    public String product_name;
    public String product_size;
    public String product_price;
    public String product_img;
    public String type;
    public String product_en;

    public RefundLogisticsResult() {
    }

    public RefundLogisticsResult(String id) {
        this.id = id;
    }

    public String getName() {
        // The English name is used only when it is present and the locale is not Chinese;
        // otherwise product_name is returned.
        if (!StringUtil.isEmpty(product_en) && !LocalUtils.isChinese()) {
            return product_en;
        }
        return product_name;
    }

    public boolean isTuihuo() {
        return "2".equals(type);
    }

    public boolean isHuanhuo() {
        return "3".equals(type);
    }
}
