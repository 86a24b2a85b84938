/*
 * Holds an order number, a fashion id and a product size as plain string fields.
 */
package com.bralevex.edu.module.order.model;

public class CommentResult {
    String order_sn;
    String fashion_id;
    String product_size;
}
