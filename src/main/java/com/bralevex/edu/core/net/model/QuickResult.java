/*
 * Holds one quick-pay entry, with field names matching the server's keys. The constructor sets
 * only the ids and the amount settings, so an entry built with it has null name, en_name and
 * img_url.
 */
package com.bralevex.edu.core.net.model;

import java.io.Serializable;

/**
 * The school's quick-pay entry (shop/quickPay/getList); with a fixed amount the payer cannot change it.
 */
public class QuickResult implements Serializable {
    private String id;
    private String name;
    private String en_name;
    private String img_url;
    /**
     * The amount is kept as text; is_fix_amount decides whether it binds the payer.
     */
    private String fix_amount;
    private String is_fix_amount;
    private String relation_order_sn;
    private String quick_pay_item_id;

    public QuickResult(String id, String fix_amount, String is_fix_amount, String relation_order_sn, String quick_pay_item_id) {
        this.id = id;
        this.fix_amount = fix_amount;
        this.is_fix_amount = is_fix_amount;
        this.relation_order_sn = relation_order_sn;
        this.quick_pay_item_id = quick_pay_item_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEN_name() {
        return en_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getFix_amount() {
        return fix_amount;
    }

    /**
     * Only the exact string "1" counts as fixed; null, "0", "" and " 1" all read as not fixed.
     */
    public boolean isFixAmount() {
        return "1".equals(is_fix_amount);
    }

    public String getRelation_order_sn() {
        return relation_order_sn;
    }

    public String getQuick_pay_item_id() {
        return quick_pay_item_id;
    }
}
