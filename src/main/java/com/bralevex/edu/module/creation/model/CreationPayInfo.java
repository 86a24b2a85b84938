/*
 * Holds an order's id, serial number, price and order time, and works out how long the order may
 * still be paid.
 */
package com.bralevex.edu.module.creation.model;

import com.lanvedex.client.kernel.utils.DateUtil;

import java.io.Serializable;
import java.util.Calendar;

public class CreationPayInfo implements Serializable {
    String user_order_id;//订单id
    String order_time;//创建时间
    String price;//金额
    String id;
    String order_sn;

    // 距下单后30分钟截止的剩余毫秒数，解析失败时为0
    public long getLimitTime() {
        try {
           // The deadline is order_time plus 30 minutes. An order placed 10 minutes ago gives
           // about 20 × 60 × 1000 = 1,200,000 ms. Past the deadline the result is negative, since
           // nothing clamps it.
           return DateUtil.getDateByOffset(DateUtil.StringToDate(order_time, DateUtil.dateFormatYMDHMS), Calendar.MINUTE,30).getTime() - System.currentTimeMillis();
        } catch (Throwable e) {
            return 0;
        }
    }

    public String getUser_order_id() {
        return user_order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
