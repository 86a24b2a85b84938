/*
 * Holds one page of clothing products, each with fashion items, an is_choose label pair and an
 * isShow flag. The order, cart and refund models reuse its nested Fashion and IsChoose types.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class ClothesListResult {

    /**
     * total : 5
     * per_page : 2
     * current_page : 1
     * last_page : 3
     */

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<ClothesProduct> data;

    public class ClothesProduct {
        /**
         * id : 1
         * name : 体操服-夏季吊带
         * price : 300
         * status : 等待发货
         */

        public int id;
        public String imgurl;
        public String name;
        public String number;
        public String price;
        public String status;
        public List<Fashion> fashion;
        public IsChoose is_choose;

        /**
         * Defaults to false when the JSON has no isShow key.
         */
        public boolean isShow = false;

        /**
         * Both buttons use ButtonWuliu, so each carries both display flags; a flag stays null when
         * its key is absent.
         */
        public class Button1{
           public ButtonWuliu button_wu_liu;
           public ButtonWuliu button_refund_submit;

            public class ButtonWuliu{
                public String name;
                /**
                 * These are strings although the sample sends 1; Gson reads a JSON number into a
                 * String field as its text.
                 */
                public String can_wu_liu_display;
                public String can_refund_submit_display;
            }
        }

        /**
         * Garment line item; price and num are strings while id is an int.
         */
        public class Fashion {
            /**
             * name : 体操服-夏季吊带
             * size : S
             * chi_ma : cm
             * id : 1
             * kuai_di_info : 顺丰xxxx
             * button : {"button_wu_liu":{"name":"物流","can_wu_liu_display":1},"button_refund_submit":{"name":"退款","can_refund_submit_display":1}}
             */

            public String name;
            public String price;
            public String fileurl;
            public String num;
            public String size;
            public String chi_ma;
            public int id;
            public String imgurl;
            public String kuai_di_info;
            public String kuai_di_company;
            public Button1 button;

        }

        public class IsChoose {
            /**
             * left_text : 编辑
             * right_text : 提交退款
             */

            public String left_text;
            public String right_text;
        }
    }
}
