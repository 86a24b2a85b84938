package com.bralevex.edu.module.order.model;

/**
 * One tracking step of a shipment (GET shop/order/getLogistics). The natural order is newest
 * first; scanDate is "yyyy-MM-dd HH:mm:ss", so its text sorts as its time.
 */
public class LogisticsModel implements Comparable<LogisticsModel> {
    String billCode;
    String scanType;
    String desc;
    String scanDate;

    public String getBillCode() {
        return billCode;
    }

    public String getScanType() {
        return scanType;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return scanDate;
    }

    @Override
    public int compareTo(LogisticsModel o) {
        return o.scanDate.compareTo(scanDate);
    }
}
