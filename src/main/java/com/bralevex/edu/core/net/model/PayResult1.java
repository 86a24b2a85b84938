package com.bralevex.edu.core.net.model;

/**
 * Holds a payment result title and a body of order and payer details.
 */
public class PayResult1 {
    public String title;
    public PayResultBody body;

    public class PayResultBody {
        public int id;
        public String order_sn;
        public String name;
        public String phone;
        public String total_fee;
        public String time_end;
    }
}
