/*
 * Request body; the constructor stores orderId into the product_id field.
 */
package com.bralevex.edu.net.model;

public class SizeInfoParam {

    public String product_id;
    public int type;

    public SizeInfoParam(String orderId, int type) {
        this.product_id = orderId;
        this.type = type;
    }
}
