/*
 * Holds the cart contents: suits with their component garments, totals and per-product label
 * pairs.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class TrolleyInfo {

    /**
     * suit_config : [{"name":"体操服体操服-夏季吊带体操服","type":"套装","price":"140","size":"M","num":1,"id":1,"config_fashion":[{"name":"体操服体操服-夏季吊带体操服","size":"M","code":"xxxx","price":"140","num":1,"old_code":"cm","id":1,"imgurl":"http://imgurl"}]}]
     * product_choose : [{"product_id":0,"is_choose":{"left_text":"编辑","right_text":"去结算(2)"}}]
     * total_price : 0
     * total_num : 2
     */

    public List<SuitConfig> suit_config;
    /**
     * total_price is a String while total_num is an int, as in the sample's 0 and 2.
     */
    public String total_price;
    public int total_num;
    public List<ProductChoose> product_choose;

    /**
     * Reused by CartDetail.suit_info; num and id are ints, and price is a string.
     */
    public class SuitConfig {
        /**
         * name : 体操服体操服-夏季吊带体操服
         * type : 套装
         * price : 140
         * size : M
         * num : 1
         * id : 1
         * config_fashion : [{"name":"体操服体操服-夏季吊带体操服","size":"M","code":"xxxx","price":"140","num":1,"old_code":"cm","id":1,"imgurl":"http://imgurl"}]
         */

        public String name;
        public String type;
        public String price;
        public String size;
        public int num;
        public int id;
        /**
         * The garments that make up this suit, each with its own size, code, price and num.
         */
        public List<ConfigFashion> config_fashion;

        public class ConfigFashion {
            /**
             * name : 体操服体操服-夏季吊带体操服
             * size : M
             * code : xxxx
             * price : 140
             * num : 1
             * old_code : cm
             * id : 1
             * imgurl : http://imgurl
             */

            public String name;
            public String size;
            public String code;
            public String price;
            public int num;
            public String old_code;
            public int id;
            public String imgurl;
        }
    }

    /**
     * Pairs a product_id with is_choose labels; is_choose reuses ClothesProduct.IsChoose.
     */
    public class ProductChoose {
        /**
         * product_id : 3
         * is_choose : {"left_text":"编辑","right_text":"提交退款"}
         */

        public int product_id;
        public ClothesListResult.ClothesProduct.IsChoose is_choose;
    }
}
