/*
 * Holds a cart checkout summary: suit items, address, totals and a bottom bar.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class CartDetail {

    /**
     * suit_info : [{"name":"体操服体操服-夏季吊带体操服","type":"套装","price":"140","size":"M","num":1,"id":1}]
     * total_price : 150
     * kuai_di : 500
     * real_pay : 650
     * bottom_bar : {"info":"预定商品不赠送积分","total_price":"<font color='#ff3122'>￥650</font>"}
     */

    public int total_price;
    /**
     * kuai_di is a String while total_price and real_pay are ints, so it needs parsing before any
     * sum.
     */
    public String kuai_di;
    public int real_pay;
    public BottomBar bottom_bar;
    public AddressListResult.AddressResult address_info;
    public List<TrolleyInfo.SuitConfig> suit_info;

    /**
     * Its total_price is an HTML string for display, unlike the outer int total_price.
     */
    public class BottomBar {
        /**
         * info : 预定商品不赠送积分
         * total_price : <font color='#ff3122'>￥650</font>
         */

        public String info;
        public String total_price;
    }
}
