/*
 * Holds two paged lists. The first is data, refund rows whose counters are the top-level
 * current_page, last_page, per_page and total. The second is order_data, orders wrapped in an
 * OrderList with its own counters.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class OrderListResult {

    public List<RefundList> data;
    public OrderList order_data;
    public int current_page;
    public int last_page;
    public int per_page;
    public int total;

    /**
     * One refund row; price, num and chi_ma are strings.
     */
    public class RefundList {

        public int id;
        public String imgurl;
        public String fashion_name;
        public String refund_sn;
        public String price;
        public String num;
        public String chi_ma;
        public String status;
        public String type;
    }

    /**
     * Both flags are strings such as "0" in the sample, not booleans.
     */
    public class ButtonData {

        /**
         * can_order_cancel : 0
         * can_order_pay : 0
         */

        public String can_order_cancel;
        public String can_order_pay;
    }

    public class OrderData {
        public ButtonData button;
        /**
         * Reuses ClothesProduct.Fashion for the booking_fashion items.
         */
        public List<ClothesListResult.ClothesProduct.Fashion> booking_fashion;
        /**
         * refund_sn : 0
         * pay_status : 待付款
         * is_pay : 0
         * type : 2
         * kuai_di_price : 0
         * total_price : 70
         * total_num : 1
         * order_sn : 2017081821264795098
         * id : 1
         * order_type : 2
         */

        public String refund_sn;
        public String pay_status;
        public String is_pay;
        public String imgurl;
        public String type;
        public String kuai_di_price;
        public String total_price;
        public String total_num;
        public String order_sn;
        /**
         * id and order_type are ints, while the sample's other numbers map to String fields.
         */
        public int id;
        public int order_type;
        public String status;
        public String fashion_name;
        public String num;
        public String chi_ma;
        public String price;
    }

    /**
     * Counters here belong to order_data, separate from the outer ones.
     */
    public class OrderList {
        public List<OrderData> data;
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
    }
}
