/*
 * Models one order, with status codes kept as strings and turned into booleans and a single
 * display status. getDatas supplies the line items, flattening nested fashion entries when
 * shop_type is "1", and getNum sums their quantities. getLimitTime and canPay derive a 30-minute
 * payment window from order_time.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能：订单数据
 */
public class OrderBean implements Serializable {

    //booking_type=0(普通订单),booking_type=1(尺码预定订单)
    public String after_state, pay, status, price, show_price;
    public String order_time, order_sn, end_time, refund_status, order_id, user_order_id, student_name;
    public String student_id, school_name, school_en;
    public String express_fee, booking_type, shop_type;

    public AddressListResult.AddressResult address_info;
    public OrderSubResult[] products;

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

    public int getStatus() {
        // Checks run in order, so cancellation (-1) outranks a size booking (-2), which outranks
        // payment state: unpaid gives 0, paid but not complete gives 1, complete gives 2. Example:
        // status "2", pay "2", booking_type "0" gives 2.
        return isCancel() ? -1 : isSize() ? -2 : !isPay() ? 0 : !isComplate() ? 1 : isComplate() ? 2 : 3;
    }

    public String getSchoolName() {
        // The English name is used only when it is present and the locale is not Chinese.
        return !StringUtil.isEmpty(school_en) && !LocalUtils.isChinese() ? school_en : school_name;
    }

    public int getNum() {
        int num = 0;
        // Uses the flattened list, so for shop_type "1" the quantities of the nested fashion
        // entries are counted, not those of their parents.
        OrderSubResult[] temp = getDatas();
        if (temp != null) {
            for (OrderSubResult data : temp) {
                num += StringUtil.parseInt(data.num);
            }
        }
        return num;
    }

    public AddressListResult.AddressResult getAddress() {
        // Never returns null; a missing address yields a fresh empty object that is not stored
        // back into the field.
        return address_info == null ? new AddressListResult.AddressResult() : address_info;
    }

    public OrderSubResult[] getDatas() {
        OrderSubResult[] rlt;
        // Flattening yields an empty array when products is null, while other shop types return
        // products itself, which may be null.
        if ("1".equals(shop_type)) {
            List<OrderSubResult> dd = new ArrayList<>();
            if (products != null) {
                for (OrderSubResult bean : products) {
                    if (bean.fashion != null) {
                        dd.addAll(Arrays.asList(bean.fashion));
                    }
                }
            }
            rlt = dd.toArray(new OrderSubResult[dd.size()]);
        } else {
            rlt = products;
        }
        return rlt;
    }

    //是否可用
    public boolean isEnabled() {
        boolean valid = false;
        // An empty end_time counts as valid, and any parse or comparison failure leaves the result
        // false.
        try {
            if (StringUtil.isEmpty(end_time)) {
                valid = true;
            } else {
                Date time = DateUtil.getDateByFormat(end_time, DateUtil.dateFormatYMDHMS);
                valid = time.after(DateUtil.getCurrentDateTime(DateUtil.dateFormatYMDHMS));
            }
        } catch (Throwable e) {
        }
        return valid;
    }

    public long getLimitTime() {
        long timeSpan = 0;
        try {
            Date end = DateUtil.StringToDate(order_time, DateUtil.dateFormatYMDHMS);
            end = DateUtil.getDateByOffset(end, Calendar.MINUTE, 30);
            long endSecond = end.getTime();
            long startSecond = System.currentTimeMillis();
            // Milliseconds left of the 30 minutes after order_time. For an order at 10:00:00
            // checked at 10:20:00 this is 600000; it turns negative once expired and stays 0 if
            // parsing fails.
            timeSpan = endSecond - startSecond;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return timeSpan;
    }

    public boolean canPay() {
        return getLimitTime() > 0;
    }
}
