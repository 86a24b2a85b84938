/*
 * Holds a refund detail page: titles, a body with the item and refund figures, input rows, a
 * submit button, notice lines in li and a refund button.
 */
package com.bralevex.edu.net.model;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class RefundDetail {

    /**
     * navbar_title : 我要退款
     * title : 退款详情
     * id : 1                                    退款id
     * title1 : 填写快递信息
     * body : {"fashion_info":{"name":"体操服-夏季吊带","size":"S","chi_ma":"cm","id":1,"kuai_di_info":"顺丰xxxx"},"refund_sn":"2017082190909110","reason":"不喜欢上面的启示录","title":"workdesk68","created_at":"2017-9-9 02:07:00","tui_kuan_money":120,"tui_kuan_num":"7"}
     * submit : {"show":1,"type":"2","value":1,"name":"提交","shang_kuaidi_company":"shangKuaiDiCompany","shang_kuaidi_info":"shang_kuai_di_xxxx"}
     * li : 1.多数情况下需要用户收到商品并确认无影响售卖功能时才能退款哦，希望您能理解\n2.请把货物的原包装保证完好情况下、及外包装无二次拆封的情况下邮寄过来哦\n3.
     */

    public String navbar_title;
    public int id;
    public String title;
    public String title1;
    public RefundBody body;
    /**
     * Each InputTyp row has a name, a type and courier fields.
     */
    public List<InputTyp> input;
    public SubmitButton submit;
    /**
     * Decoded as a String array, one entry per element.
     */
    public String[] li;
    public RefundDetailButton button; //提交退款

    public class RefundDetailButton {
        public String type;
        public String name;
        public int show;
        public String tips;
    }

    /**
     * tui_kuan_money and tui_kuan_num are ints; Gson also reads a quoted number, such as the
     * sample's "7", into an int.
     */
    public class RefundBody {
        /**
         * refund_sn : 2017082190909110
         * reason : 不喜欢上面的启示录
         * title : workdesk68
         * created_at : 2017-9-9 02:07:00
         * tui_kuan_money : 120
         * tui_kuan_num : 7
         */

        public ClothesListResult.ClothesProduct.Fashion fashion_info;
        public String refund_sn;
        public String reason;
        public String title;
        public String created_at;
        public int tui_kuan_money;
        public int tui_kuan_num;
    }

    public class InputTyp {
        public String name;
        /**
         * Raw Gson LinkedTreeMap entries, so each item is an untyped key-value map and any numbers
         * in it come out as Double.
         */
        public List<LinkedTreeMap> kuaidi_list;
        public String kuai_di_sn;
        public String kuai_di_name;
        public String type;
    }

    /**
     * value is a String although the sample sends 1, while show is an int.
     */
    public class SubmitButton {
        public int show;
        public String type;
        public String shang_kuaidi_company;
        public String shang_kuaidi_info;

        public String name;
        public String value;
    }
}
