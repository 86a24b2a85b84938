/*
 * Request parameters: the orderId argument becomes product_id, paired with type.
 */
package com.bralevex.edu.core.net.model;

public class SizeInfoParam {
    public String product_id;
    public int type;

    public SizeInfoParam(String orderId, int productType) {
        product_id = orderId;
        type = productType;
    }
}
