/*
 * Holds the form fields and options for an after-sale request, plus the product it concerns.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class RefundOpion {
    public List<ContentBody> body;

    public List<ReFoption> option;
    public ClothesListResult.ClothesProduct.Fashion fashion_info;


    public class ReFoption {
        public int type;

        public String title;//说明--售后说明
        public String describe;

    }

    public class ContentBody {
        public String title;//标题
        public String form;//字段名称
        /**
         * Declared as Object, so Gson fills it with whatever type the JSON holds, for example a
         * String or a Boolean, and readers must check its type.
         */
        public Object value;//可以是string 或者boolean类型的

        public class BodyValue {
            public String name;
            public String key;
        }

    }
}
