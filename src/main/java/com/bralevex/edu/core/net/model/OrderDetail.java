/*
 * Models one order's detail screen: buyer info, totals and timestamps as strings, the delivery
 * address, the product lists and the action buttons. Nested classes mirror nested JSON objects,
 * and the product entries reuse ClothesListResult.ClothesProduct.Fashion rather than defining
 * their own type.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class OrderDetail {
    public UserInfo user_info;
    public String order_sn;        //订单号
    public String order_status_text;    //订单状态文字显示
    public String order_type;        //订单类型
    public String created_at;        //创建时间
    public String pay_at;        //支付时间
    public String pay_status;     //付款状态
    public String total_price;   //总价
    public String kuai_di_price;  //快递价格
    public String real_price;     //实际支付价格
    public String progress_text;  //订单流程
    public String total_num;    //商品总数
    /**
     * Reuses the address type from AddressListResult instead of a separate address model.
     */
    public AddressListResult.AddressResult address_info;

    public OrderDetailFashion fashion_info;    //服装

    public DetailButton button;    //查看物流、退款/售后

    /**
     * Splits the order's products into two lists, wei_fa and yi_fa, each of the shared Fashion
     * type.
     */
    public class OrderDetailFashion{
        public List<ClothesListResult.ClothesProduct.Fashion> wei_fa;
        public List<ClothesListResult.ClothesProduct.Fashion> yi_fa;
    }
    public class UserInfo {
        public String name;    //姓名
        public String school;
        public String class_name;
        public String sex;       //性别
        public String grade;     //年级
    }

    /**
     * Groups the two action buttons; each button's display flag is a string rather than a boolean.
     */
    public class DetailButton {
        public WuliuButton button_wu_liu;
        public RefundButton button_refund_submit;

        public class WuliuButton {
            public String name;
            public String can_wu_liu_display;  //是否可查物流
        }

        public class RefundButton {
            public String name;
            public String can_refund_submit_display;   //是否可申请售后
        }
    }
}
