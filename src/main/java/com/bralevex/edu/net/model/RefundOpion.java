/*
 * Holds refund form data: the item, a list of form fields and the refund options.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class RefundOpion {

    /**
     * body : [{"form":"select","title":"typetxt","value":[[{"key":"1","name":1},{"key":"2","name":2}]]},{"form":"input","title":"titile","value":false},{"form":"textarea","title":"miaoshu","value":false}]
     * option : [{"type":1,"title":"退货退款","describe":"退单件商品并退款"},{"type":2,"title":"仅退款","describe":"商品不完好,可与商家协商同意后可选仅退款"}]
     */

    public ClothesListResult.ClothesProduct.Fashion fashion_info;
    public List<ContentBody> body;
    public List<ReFoption> option;

    public class ContentBody {
        /**
         * form : select
         * title : typetxt
         * value : [[{"key":"1","name":1},{"key":"2","name":2}]]
         */

        public String form;
        public String title;
        /**
         * Object because the sample holds a nested array in one row and false in others. Gson then
         * gives lists of maps, a Boolean and so on, so check its type before use.
         */
        public Object value;

        public class BodyValue {
            public String key;
            public String name;
        }
    }

    public class ReFoption {
        /**
         * type : 1
         * title : 退货退款
         * describe : 退单件商品并退款
         */

        public int type;
        public String title;
        public String describe;
    }
}
