/*
 * Serializable order record filled from server fields, almost all of them strings. Its methods
 * turn those strings into states: cancelled, measuring, unpaid, paid or complete. For presale
 * orders, setDatas and getDatas wrap the product array on the way in and flatten it on the way
 * out. Payability depends on time: an order can be paid only within 30 minutes of order_time.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderBean implements Serializable{
    /**
     * 订单编号
     */
    public String order_sn;

    /**
     * 支付金额
     */
    public String price;

    public String show_price;

    /**
     * 支付类型  1：量体  2：正常
     */
    public String booking_type;

    /**
     * 是否支付  1：未支付  2：支付
     */
    public String pay;

    public String express_fee;

    /**
     * 订单状态  1：未完成  2：已完成
     */
    public String status;

    /**
     * 下单时间
     */
    public String order_time;

    /**
     * 订单失效时间
     */
    public String end_time;

    /**
     * 学生名称
     */
    public String student_name;

    /**
     * 学校名称
     */
    public String school_name;

    public String school_en;

    /**
     * 订单ID
     */
    public String order_id;

    public String user_order_id;

    public String student_id;

    /**
     * 预售活动 - 1
     */
    public String shop_type;

    /**
     * 0 - 非免费订单；1-免费订单
     */
    public int is_zero_buy;

    public AddressListResult.AddressResult address_info;//物流信息

    public String refund_status; // 售后状态

    public String after_state;

    public String user_id; //user_id 为0，表示老的订单，否则认为是新的

    public String total_order_sn;

    public OrderSubResult[] products;

    /**
     * Copies only nine fields from the detail result. Fields such as the address, the products and
     * the school names keep their current values.
     */
    public void bindOrderDetail(OrderDetailResult result) {
        this.end_time = result.end_time;
        this.order_time = result.order_time;
        this.pay = result.pay;
        this.booking_type = result.booking_type;
        this.status = result.status;
        this.user_id = result.user_id;
        this.user_order_id = result.user_order_id;
        this.student_name = result.student_name;
        this.price = result.price;
    }

    /**
     * Unpaid, not a measuring order, not cancelled, and still inside the 30-minute payment window.
     */
    public boolean isDfk() {
        return !isPay() && !isSize() && !isCancel() && canPay();
    }

    public boolean isPay() {
        return "2".equals(pay);
    }

    public boolean isComplate() {
        return "2".equals(status);
    }

    public boolean isCancel() {
        return "-1".equals(status);
    }

    public boolean isSize() {
        return "1".equals(booking_type);
    }

    /**
     * The checks run in priority order. Cancelled gives -1 before anything else, then measuring
     * gives -2, unpaid gives 0, paid but not complete gives 1, and complete gives 2. So a
     * cancelled order that is paid still reports -1.
     */
    public int getStatus() {

        if (isCancel()) {
            return -1;
        }
        if (isSize()) {
            return -2;
        }

        if (!isPay()) {
            //等待付款
            return 0;
        }
        if (!isComplate()) {
            return 1;
        }
        if (isComplate()) {
            return 2;
        }

        return 3;

    }

    /**
     * The Chinese name is used when the locale is Chinese or no English name exists. Otherwise
     * school_en is used.
     */
    public String getSchoolName() {
        if (StringUtil.isEmpty(school_en) || LocalUtils.isChinese()) {
            return school_name;
        }
        return school_en;
    }

    /**
     * Sums the num of every product from getDatas. For a presale order these are the flattened
     * children, not the single wrapper.
     */
    public int getNum() {
        OrderSubResult[] datas = getDatas();
        if (datas == null) {
            return 0;
        }
        int sum = 0;
        for (OrderSubResult result : datas) {
            sum += StringUtil.parseInt(result.num);
        }
        return sum;
    }


    public AddressListResult.AddressResult getAddress() {
        return address_info == null ? new AddressListResult.AddressResult() : address_info;
    }

    public boolean isPresell() {
        return "1".equals(shop_type);
    }

    /**
     * For a presale order, the given products are stored as the fashion of a single new wrapper
     * entry. Other orders store the array as it is.
     */
    public void setDatas(OrderSubResult[] subResults) {
        if ("1".equals(shop_type)) {
            OrderSubResult[] parents = new OrderSubResult[1];
            parents[0] = new OrderSubResult();
            parents[0].fashion = subResults;
            products = parents;

        } else {
            products = subResults;
        }
    }

    /**
     * Reverses setDatas for presale orders. For example, one wrapper whose fashion holds 3 items
     * returns those 3 items. Wrappers with a null fashion add nothing, and a null products gives
     * an empty array, not null.
     */
    public OrderSubResult[] getDatas() {
        if ("1".equals(shop_type)) {
            List<OrderSubResult> children = new ArrayList<>();
            if (products != null) {
                for (OrderSubResult subResult : products) {
                    if (subResult.fashion != null) {
                        children.addAll(Arrays.asList(subResult.fashion));
                    }
                }
            }
            return children.toArray(new OrderSubResult[children.size()]);
        } else {
            return products;
        }
    }

    /**
     * An empty end_time means the order never expires. Any exception while parsing or comparing
     * counts as disabled.
     */
    public boolean isEnabled() {
        try {
            return StringUtil.isEmpty(end_time) || DateUtil.getDateByFormat(end_time, DateUtil.dateFormatYMDHMS).after(DateUtil.getCurrentDateTime(DateUtil.dateFormatYMDHMS));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Milliseconds left in the 30-minute window that starts at order_time. For example, an order
     * placed at 10:00 and checked at 10:20 gives 600000. Past the deadline the result is negative,
     * and a parse error gives 0.
     */
    public long getLimitTime() {
        try {
            Date startTime = DateUtil.StringToDate(order_time, DateUtil.dateFormatYMDHMS);
            Date endTime = DateUtil.getDateByOffset(startTime, Calendar.MINUTE, 30);
            return endTime.getTime() - System.currentTimeMillis();
        } catch (Throwable e) {
            return 0;
        }
    }


    /**
     * Both an expired window and an unparseable order_time give a value that is not positive, so
     * the order cannot be paid.
     */
    public boolean canPay() {
        return getLimitTime() > 0;
    }

    public String getTotal_order_sn() {
        return total_order_sn;
    }

    public String getOrderSn() {
        return order_sn;
    }

    /**
     * The sum is computed as a float, then formatted by StringUtil.makeTotal. For example, "10.5"
     * plus "4.5" gives 15.0 before formatting.
     */
    public void appendPrice(String part_price) {
        float newPrice = StringUtil.parseFloat(price) + StringUtil.parseFloat(part_price);
        price = StringUtil.makeTotal("" + newPrice);
    }

    /**
     * Appends with a dash: "A1" then "B2" gives "A1-B2". Repeated calls keep extending the id.
     */
    public void makeUserOrderId(String user_order) {
        user_order_id += "-" + user_order;
    }

    public boolean isNew() {
        return StringUtil.parseInt(user_id) != 0;
    }

    /**
     * Both conditions must hold: is_zero_buy must be 1 and price must parse to exactly 0.
     */
    public boolean isFree() {
        return is_zero_buy == 1 && StringUtil.parseFloat(price) == 0F;
    }

}
