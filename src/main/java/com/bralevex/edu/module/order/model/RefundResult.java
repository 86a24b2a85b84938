/*
 * Holds an after-sale record as received and translates the server's three-digit after_state codes
 * into the local status codes 0–10 that ReasonDic switches on. getAfter_state and getAfter are two
 * views of that one raw field, and isRunning builds on the mapped value.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefundResult implements Serializable {

    public String id;
    public String refund_sn;
    public String shop_type;
    public OrderSubResult product;
    public String reason;
    public String kuaidi_company;
    public String kuaidi_info;
    /**
     * 售后类型
     * 1：退款
     * 2：退货
     * 3：换货
     */
    public String type;
    public String after;
    public String after_state;
    public String img;
    public String change_chi_ma;
    public String after_time;
    public String is_pass;
    public String is_closed;
    public String close_at;
    public String details_reason;
    public String shang_kuaidi_company;
    public String shang_kuaidi_info;
    public String refuse_note;
    public String order_sn;
    public String updated_at;

    public AddressResult address_info;

    public AddressResult getAddress_info() {
        // Never returns null: a missing address yields a fresh empty AddressResult, which is not
        // stored in the field.
        return address_info == null ? new AddressResult() : address_info;
    }

    public String getAfter() {
        // Reads after_state, not the after field. Both 901 and 902 become "2", which makes
        // ReasonDic drop the step descriptions. An empty value gives "", and other codes pass
        // through unchanged.
        String temp_after_state = after_state;
        if (StringUtil.isEmpty(temp_after_state)) {
            return "";
        }
        switch (after_state) {
            case "901":
            case "902":
                temp_after_state = "2";
                break;
        }
        return temp_after_state;
    }

    // 服务端售后状态码转换为本地状态
    public String getAfter_state() {
        String temp_after_state = after_state;
        if (StringUtil.isEmpty(temp_after_state)) {
            return "";
        }
        // The result for 801 depends on type: refund gives 3, return 6, exchange 8, and an
        // unmatched type keeps "801". Unlisted codes, such as 601, are returned as received.
        switch (after_state) {
            case "101":
                temp_after_state = "1";
                break;
            case "201":
                temp_after_state = "4";//待商品寄回
                break;
            case "301":
                temp_after_state = "5";//已商品寄回
                break;
            case "401":
            case "501":
                temp_after_state = "7";//已寄出
                break;
            case "701":
            case "702":
                temp_after_state = "2";
                break;
            case "801":
                if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
                    temp_after_state = "3";//退款完成
                } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
                    temp_after_state = "6";//退货完成
                } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
                    temp_after_state = "8";//换货完成
                }
                break;
            case "901":
                temp_after_state = "10";
                break;
            case "902":
                temp_after_state = "9";
                break;
        }
        return temp_after_state;
    }

    public List<String> getImgs() {//凭证集合
        // Splits the comma-separated img value into a new list on each call; the list is empty
        // when img is empty.
        List<String> tempImgs = new ArrayList<>();
        if (StringUtil.isNotEmpty(img)) {
            tempImgs.addAll(Arrays.asList(img.split(",")));
        }
        return tempImgs;
    }

    public boolean isYf() {
        return "4".equals(type);
    }

    public boolean isRunning() {
        // Example: "902" maps to 9, so false; "101" maps to 1, so true.
        return StringUtil.parseInt(getAfter_state()) <= 8;
    }

    public static class AddressResult implements Serializable {
        public String student;
        public String address;
        public String phone;
    }
}
