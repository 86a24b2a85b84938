/*
 * Holds one order's detail: status and progress text, buyer user_info, address, items split into
 * yi_fa and wei_fa lists, totals, timestamps and button flags. Totals and counts are strings here,
 * though the sample shows numbers.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class OrderDetail {

    /**
     * order_status_text : 等待定制
     * order_sn : xxxx
     * fashion_info : {"yi_fa":[{"name":"体操服-夏季吊带","chi_ma":"M/45","price":"140","num":"1","fileurl":"http://"}],"wei_fa":[{"name":"体操服-夏季吊带","chi_ma":"S/40","price":"140","num":"1","fileurl":"http://"},{"name":"体操服-夏季吊带","chi_ma":"XL/50","price":"140","num":"1","fileurl":"http://"}]}
     * total_num : 3
     * total_price : 420
     * kuai_di_price : 0
     * real_price : 420
     * order_type : 1
     * created_at : 2017-08-19 20:32:59
     * progress_text : 当前进度：已经定制
     * button : {"button_wu_liu":{"name":"物流","can_wu_liu_display":1},"button_refund_submit":{"name":"退款","can_refund_submit_display":1}}
     */

    public String order_status_text;
    public String order_sn;
    /**
     * OrderDetail's own UserInfo with school fields, not CommunityList.UserInfo.
     */
    public UserInfo user_info;
    public AddressListResult.AddressResult address_info;
    public OrderDetailFashion fashion_info;
    public String total_num;
    public String total_price;
    public String kuai_di_price;
    public String real_price;
    public String order_type;
    public String created_at;
    public String progress_text;
    public DetailButton button;
    /**
     * These are absent from the sample above; Gson leaves a field null when its key is missing.
     */
    public String pay_status;
    public String pay_at;

    public class UserInfo {
        public String name;
        public String sex;
        public String school;
        public String grade;
        public String class_name;
    }

    /**
     * Both lists reuse ClothesProduct.Fashion, so each item has name, chi_ma, price, num and
     * fileurl as in the sample.
     */
    public class OrderDetailFashion {
        public List<ClothesListResult.ClothesProduct.Fashion> yi_fa;
        public List<ClothesListResult.ClothesProduct.Fashion> wei_fa;
    }

    /**
     * Unlike ClothesProduct.Button1, each button has its own class, so WuliuButton has no refund
     * flag and RefundButton has no wuliu flag.
     */
    public class DetailButton {
        /**
         * button_wu_liu : {"name":"物流","can_wu_liu_display":1}
         * button_refund_submit : {"name":"退款","can_refund_submit_display":1}
         */

        public WuliuButton button_wu_liu;
        public RefundButton button_refund_submit;

        public class WuliuButton {

            public String can_wu_liu_display;
            public String name;
        }

        public class RefundButton {
            public String name;
            public String can_refund_submit_display;
        }
    }
}
