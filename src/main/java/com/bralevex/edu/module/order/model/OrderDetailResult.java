/*
 * Holds one order as the server sends it and adds views for the order screens. Null-safe getters
 * return new empty objects in place of missing address, student or product data. When shop_type is
 * "1", getProducts flattens each product's fashion array into one list. getFahuo and getPici turn
 * products that report kuaidi data into FahuoResult entries. getRefundExpressfee reads products,
 * refundResult and remainder_express_fee to decide how much express fee goes back with a refund.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderDetailResult implements Serializable {

    public String id;
    public String user_id;
    public String delivery_type;
    public String express_fee;
    public String pay;
    public String price;
    public String show_price;
    public String status;
    public String shop_type;
    /**
     * 备注
     */
    public String comment;
    public String booking_type;
    private boolean isNew;
    /**
     * 商品
     */
    public List<OrderSubResult> products;
    /**
     * 下单时间
     */
    public String order_time;
    /**
     * 支付时间
     */
    public String pay_time;
    public String end_time;
    /**
     * 支付方式
     */
    public String pay_type;
    public String address_id;
    /**
     * 地址
     */
    public AddressListResult.AddressResult address_info;
    /**
     * 学生信息
     */
    public UserInfoResult student_info;
    public String student_name;
    public String user_order_id;
    /**
     * 总订单号
     */
    public String total_order_sn;
    /**
     * 订单号
     */
    public String order_sn;

    public String getOrderSn() {
        return order_sn;
    }

    /**
     * Falls back to order_sn whenever StringUtil.parseInt gives 0 for total_order_sn, for example
     * "0". A single order and a merged order therefore both yield a usable group key.
     */
    public String getTotal_order_sn() {
        if (StringUtil.parseInt(total_order_sn) == 0)
            return getOrderSn();
        else
            return total_order_sn;
    }

    /**
     * Never returns null. A missing student_info gives a fresh inner UserInfoResult bound to this
     * order, with every field null.
     */
    public UserInfoResult getStudent_info() {
        return student_info == null ? new UserInfoResult() : student_info;
    }

    /**
     * With shop_type "1" a new list is built from the fashion children. For example, products
     * whose fashion arrays hold 2 and 3 entries give 5 items, and products with no fashion add
     * nothing. With any other shop_type the products list itself is returned, so changes to the
     * result change this order.
     */
    public List<OrderSubResult> getProducts() {
        if ("1".equals(shop_type)) {
            List<OrderSubResult> fashionList = new ArrayList<>();
            if (products != null) {
                for (OrderSubResult subResult : products) {
                    if (subResult.fashion != null) {
                        // Arrays.asList gives a fixed-size view of the array, and addAll copies
                        // its elements into the growable list.
                        fashionList.addAll(Arrays.asList(subResult.fashion));
                    }
                }
            }
            return fashionList;
        }
        return products == null ? new ArrayList<>() : products;
    }

    public AddressListResult.AddressResult getAddress_info() {
        return address_info == null ? new AddressListResult.AddressResult() : address_info;
    }

    public String remainder_express_fee;
    public String retail_status;

    /**
     * True only when delivery_type is exactly "2". Null or any other value gives false.
     */
    public boolean isSchool() {
        if ("2".equals(delivery_type)) {
            return true;
        }
        return false;
    }

    /**
     * 分货状态
     *
     * @return
     */
    public boolean isProcess() {
        // Checks products for null first, like getFahuo and getPici.
        if (products == null) {
            return false;
        }
        for (OrderSubResult subResult : products) {
            if (subResult.fahuoResult != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否禁止申请退款
     *
     * @return
     */
    public boolean isLock() {
        // An empty or null retail_status counts as unlocked. Any non-empty value other than "0"
        // locks the order.
        if (StringUtil.isNotEmpty(retail_status)) {
            return !"0".equals(retail_status);
        }
        return false;
    }

    public void unLock() {
        // Resetting to "0" makes isLock return false until retail_status is set again.
        retail_status = "0";
    }


    /**
     * 获取发货的物流
     *
     * @return
     */
    public ArrayList<FahuoResult> getFahuo() {
        // Adds one entry per product that hasKuaidi reports, in product order and with no
        // de-duplication. A null products list gives an empty list.
        ArrayList<FahuoResult> result = new ArrayList<>();
        if (products != null) {
            for (OrderSubResult subResult : products) {
                if (subResult.hasKuaidi()) {
                    result.add(new FahuoResult("", subResult.kuaidi, subResult.kuaidi_company, subResult.id, subResult.kuaidi_time));
                }
            }
        }
        return result;
    }

    /**
     * Like getFahuo, but keeps only the first product for each distinct kuaidi value and then
     * sorts by FahuoResult's own ordering. Products sharing kuaidi "A" give one entry.
     */
    public ArrayList<FahuoResult> getPici() {
        ArrayList<FahuoResult> result = new ArrayList<>();
        Set<String> compareList = new HashSet<>();
        if (products != null) {
            for (OrderSubResult subResult : products) {
                // The HashSet also holds null, so products that pass hasKuaidi with a null kuaidi
                // collapse into one entry.
                if (subResult.hasKuaidi() && !compareList.contains(subResult.kuaidi)) {
                    result.add(new FahuoResult("", subResult.kuaidi, subResult.kuaidi_company, subResult.id, subResult.kuaidi_time));
                    compareList.add(subResult.kuaidi);
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * 是否是新订单
     *
     * @return
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }


    /**
     * 获取退运费
     *
     * @param tuiKuanChild    选中的子商品
     * @param currentTuiKuanT 当前退款类型
     * @return
     */
    public String getRefundExpressfee(ArrayList<OrderSubResult> tuiKuanChild, REFUND_TYPE currentTuiKuanT) {
        boolean childTuiKuanExpressfee = isExpressfeeRefund(currentTuiKuanT);
        if (childTuiKuanExpressfee) {
            for (OrderSubResult subResult : products) {
                // A product whose own refund does not qualify can still pass if it is one of the
                // selected children.
                if (subResult.refundResult != null)
                    childTuiKuanExpressfee = isExpressfeeRefund(subResult.refundResult);
                if (!childTuiKuanExpressfee) {
                    childTuiKuanExpressfee = isExpressfeeRefund(subResult, tuiKuanChild);
                }
                if (!childTuiKuanExpressfee) {
                    break;
                }
            }
        }

        if (childTuiKuanExpressfee)
            return remainder_express_fee;
        else
            return "0";
    }

    private boolean isExpressfeeRefund(REFUND_TYPE type) {
        if (REFUND_TYPE.TUIKUAN.equals(type)) {
            return true;
        }
        return false;
    }


    /**
     * Qualifies when the refund's type equals TUIKUAN's webType "1" and its after_state parses to
     * 8 or less.
     */
    private boolean isExpressfeeRefund(RefundResult type) {
        if (REFUND_TYPE.TUIKUAN.getWebType().equals(type.type)
                && StringUtil.parseInt(type.getAfter_state()) <= 8) {
            return true;
        }
        return false;
    }

    /**
     * Matches by id only, so a clone or a separate copy of the same product also counts as
     * selected.
     */
    private boolean isExpressfeeRefund(OrderSubResult subResult, ArrayList<OrderSubResult> result) {
        for (OrderSubResult child : result) {
            if (subResult.id.equals(child.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds StringUtil.parseFloat of each child price, so an empty list gives 0. Float addition can
     * carry small rounding errors, for example 0.1 + 0.2.
     */
    public float getRefundPrice(ArrayList<OrderSubResult> result) {
        float price = 0;
        for (OrderSubResult child : result) {
            price += StringUtil.parseFloat(child.price);
        }
        return price;
    }

    /**
     * 是否隐藏价格
     *
     * @return
     */
    public boolean isHidePrice() {
        if ("1".equals(show_price)) {
            return true;
        }
        return false;
    }

    /**
     * Inner (non-static) class, so every instance holds a reference to its enclosing
     * OrderDetailResult.
     */
    public class UserInfoResult implements Serializable {
        public String name;
        public String sex;
        public String class_name;
        public String school_name;
        public String school_en;
        public String en_class;
        public String grade_name;
        public String en_grade;
        public String height;
        public String weight;

        /**
         * Uses school_en only when it is non-empty and the locale is not Chinese; otherwise it
         * uses school_name. getGrade and get_class apply the same rule to their own field pairs.
         */
        public String getSchoolName() {
            if (StringUtil.isEmpty(school_en)) {
                return school_name;
            }
            if (LocalUtils.isChinese()) {
                return school_name;
            } else {
                return school_en;
            }
        }

        public String getGrade() {
            if (StringUtil.isEmpty(en_grade)) {
                return grade_name;
            }
            if (LocalUtils.isChinese()) {
                return grade_name;
            } else {
                return en_grade;
            }
        }

        public String get_class() {
            if (StringUtil.isEmpty(en_class)) {
                return class_name;
            }
            if (LocalUtils.isChinese()) {
                return class_name;
            } else {
                return en_class;
            }
        }


        /**
         * Outside a Chinese locale only "男" maps to "male"; every other value, including null,
         * yields "female".
         */
        public String getSex() {
            if (LocalUtils.isChinese()) {
                return sex;
            } else {
                return "男".equals(sex) ? "male" : "female";
            }
        }
    }

}
