/*
 * Holds a page title and a body with the order number, fee, end time, receiver and an int id.
 */
package com.bralevex.edu.net.model;

/**
 * 支付成功页面数据
 */
public class PayResult1 {
    public String title;
    public PayResultBody body;

    public class PayResultBody {
        public String order_sn;
        public String total_fee;
        public String time_end;
        public String name;     //收货人姓名
        public String phone;    //收货人手机
        public int id;
    }
}
