/*
 * Summarizes a cart: suit configurations with their fashion items, a total count and price, and a
 * choice state for each product.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class TrolleyInfo {

    public List<SuitConfig> suit_config;
    public int total_num;
    public List<ProductChoose> product_choose;
    public String total_price;

    public class ProductChoose {
        public int product_id;
        /**
         * Reuses ClothesListResult.ClothesProduct.IsChoose, so changes to that type also change
         * this model.
         */
        public ClothesListResult.ClothesProduct.IsChoose is_choose;
    }

    public class SuitConfig {

        public String price;
        public String name;
        public int id;
        public String size;
        public String type;
        public int num;
        /**
         * Each ConfigFashion carries its own code, size, count, price and old_code.
         */
        public List<ConfigFashion> config_fashion;

        public class ConfigFashion {
            public int id;
            public String code;
            public int num;
            public String size;
            public String price;
            public String name;
            public String imgurl;
            public String old_code;
        }
    }
}
