/*
 * Models paged order and refund lists. Top-level paging fields sit beside order_data, which
 * carries its own paging plus OrderData rows, while data holds RefundList rows directly. Each list
 * therefore comes with a separate set of page counters.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class OrderListResult {
    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public OrderList order_data;
    public List<RefundList> data;

    /**
     * A page of orders with its own current_page, last_page, per_page and total, separate from the
     * outer counters.
     */
    public class OrderList{
        public int current_page;
        public List<OrderData> data;
        public int last_page;
        public int per_page;
        public int total;
    }
    /**
     * One order row; most amounts and statuses arrive as strings, while id and order_type are
     * ints.
     */
    public class OrderData{
       public int id;         //订单id
       public String order_sn;         //订单编号
        public String total_num;   //商品总数
       public String chi_ma;   //尺码
       public String fashion_name;
       public int order_type;
       public String price;
       public String kuai_di_price;
       public String pay_status;  //付款状态
       public String num;         //商品数量
       /**
        * Products in the order, using the shared Fashion type.
        */
       public List<ClothesListResult.ClothesProduct.Fashion> booking_fashion;     //商品
       public String type;
       public String status;
       public String total_price;
       public String refund_sn;
       public  String is_pay;
       public String imgurl;
       public ButtonData button;
}
    //详情的button
    public class ButtonData{
        public String can_order_cancel;//是否可取消
        public String can_order_pay;//是否可付款
    }
    /**
     * One refund row, carrying refund_sn and the product name, image, size and price strings.
     */
    public class RefundList{
        public String fashion_name;
        public int id;
        public String imgurl;
        public String num;
        public String price;
        public String status;
        public String chi_ma;
        public String refund_sn;
        public String type;
    }




}
