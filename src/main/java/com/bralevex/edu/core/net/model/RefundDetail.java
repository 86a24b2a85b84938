/*
 * Models the refund detail screen: the request body, a status button, the input dialog for
 * entering a tracking number, and the submit button. The nested classes mirror nested JSON
 * objects, and show appears as an int on both buttons.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class RefundDetail {
    public String title1;
    public int id;
    public String title;
    public RefundBody body;
    public RefundDetailButton button;
    public String navbar_title;
    public List<InputTyp> input;
    public SubmitButton submit;
    public String[] li;

    public class RefundDetailButton {
        public String type;
        public String name;
        /**
         * An int flag for showing the button; the shown code doesn't read it.
         */
        public int show;
        public String tips;//文字
    }

    //用户邮寄信息    详情页面的submit按钮
    public class SubmitButton {
        public String shang_kuaidi_info;
        public String name;
        public String value;
        public String shang_kuaidi_company;
        public int show;
        public String type;
    }

    //用户填写物流单号的弹窗
    public class InputTyp {
        public String type;
        public String name;
        public String kuai_di_name;
        //对话框的回显
        public String kuai_di_sn;
        /**
         * Holds raw Gson LinkedTreeMap objects, so each entry is read by key rather than as a
         * typed object.
         */
        public List<LinkedTreeMap> kuaidi_list;
    }

    //退款详情的内容
    public class RefundBody {
        public String reason;
        public String created_at;
        public int tui_kuan_money;
        public ClothesListResult.ClothesProduct.Fashion fashion_info;
        public int tui_kuan_num;
        public String refund_sn;
        public String title;
    }
}
