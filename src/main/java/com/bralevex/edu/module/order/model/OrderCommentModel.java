/*
 * Serializable comment draft for one product of an order. The constructor sets the order number.
 * bind then copies the product's image, name, size and fashion id from an OrderSubResult, and
 * setContent stores the text. The getters read the fields back when the comment is sent or shown.
 */
package com.bralevex.edu.module.order.model;

import java.io.Serializable;

public class OrderCommentModel implements Serializable {
    String order_sn;
    String fashion_id;
    String product_size;

    public OrderCommentModel(String order_sn) {
        this.order_sn = order_sn;
    }

    String img;
    String product_name;

    /**
     * Overwrites all four product fields each time, so binding a second product replaces the
     * first. The order number and content are left as they are.
     */
    public void bind(OrderSubResult bean) {
        img = bean.img;
        product_name = bean.getName();
        product_size = bean.size;
        fashion_id = bean.fashion_id;
    }

    String content;

    public void setContent(String content) {
        this.content = content;
    }


    public String getOrder_sn() {
        return order_sn;
    }

    public String getFashion_id() {
        return fashion_id;
    }

    public String getContent() {
        return content;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_size() {
        return product_size;
    }

    public String getImg() {
        return img;
    }
}
