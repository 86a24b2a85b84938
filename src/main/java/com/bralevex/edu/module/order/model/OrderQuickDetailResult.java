/*
 * Holds the detail of one quick-pay order as parsed from the server. The shared pick helper
 * chooses the localized text for both the order and its student. The getters shield callers from
 * some missing fields: a missing student gives an empty StudentInfo, and an unknown pay type gives
 * null.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.PAY_TYPE;

/**
 * Detail of a quick-pay order (GET shop/quickPay/getOrderDetail). Like the list entry, it counts
 * as paid once pay_at is set, and names use the English value only outside Chinese.
 */
public class OrderQuickDetailResult {
    String order_sn;
    String pay_amount;
    String refund_amount;
    String remark;
    String created_at;
    String pay_at;
    String pay_type;
    String quick_pay_name;
    String quick_pay_en_name;
    StudentInfo student_info;

    /**
     * This returns cn when the English text is empty or the locale is Chinese, and en otherwise.
     * For example, pick("A", "") gives "A" in any locale, and pick("A", "B") gives "B" outside
     * Chinese. It is static so the nested StudentInfo can call it too.
     */
    static String pick(String cn, String en) {
        return StringUtil.isEmpty(en) || LocalUtils.isChinese() ? cn : en;
    }

    public String getSn() {
        return order_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getQuickName() {
        return pick(quick_pay_name, quick_pay_en_name);
    }

    public boolean isPay() {
        return StringUtil.isNotEmpty(pay_at);
    }

    /**
     * The pay type whose web type the order names, or null.
     */
    public PAY_TYPE getPayWay() {
        for (PAY_TYPE type : PAY_TYPE.values()) {
            // The comparison is called on each enum's web type, so a null pay_type matches nothing
            // and the method returns null.
            if (type.getWebType().equals(pay_type)) {
                return type;
            }
        }
        return null;
    }

    public StudentInfo getStudent_info() {
        // A new empty StudentInfo is returned on each call, so its getters return null fields
        // instead of the caller needing a null check.
        return student_info == null ? new StudentInfo() : student_info;
    }

    public static class StudentInfo {
        String name;
        String school_name;
        String school_en;
        String grade_name;
        String en_grade;
        String class_name;
        String en_class;

        public String getStudentName() {
            return name;
        }

        public String getSchoolName() {
            return pick(school_name, school_en);
        }

        public String getGrade() {
            return pick(grade_name, en_grade);
        }

        public String getClazz() {
            return pick(class_name, en_class);
        }
    }
}
