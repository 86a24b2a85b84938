/*
 * Holds a pending order before payment: ids, title, price, the payment countdown and the available
 * payment methods. It and its nested PayType implement Serializable.
 */
package com.bralevex.edu.core.net.model;

import java.io.Serializable;
import java.util.List;

public class PrePayResult implements Serializable {
    public String user_order_id;//实际的订单id
    public String order_sn;    //订单号
    public String order_title;
    /**
     * Kept as a long beside currentTime; the shown code does no arithmetic on the two.
     */
    public long pay_time_limit; //剩余支付时间倒计时
    public long currentTime;
    public String time;
    public int ispay;
    public String order_price;
    public List<PayType> payment;

    /**
     * One payment method; default_select is a raw int.
     */
    public class PayType implements Serializable {
        public String name;
        public String type; //支付方式
        public int default_select;
    }
}
