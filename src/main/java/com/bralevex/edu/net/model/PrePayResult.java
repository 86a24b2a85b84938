/*
 * Holds an order's pre-payment data and its payment choices; it and PayType are both Serializable.
 */
package com.bralevex.edu.net.model;

import java.io.Serializable;
import java.util.List;

public class PrePayResult implements Serializable {

    public String order_sn;
    public String order_price;
    public String order_title;
    public String user_order_id;
    public List<PayType> payment;
    public int ispay;
    public String time;
    /**
     * pay_time_limit and currentTime are longs, unlike the String time field.
     */
    public long pay_time_limit;
    public long currentTime;

    public class PayType  implements Serializable{

        public String type;
        public String name;
        public int default_select;
    }
}
