/*
 * One shipment record: a code, a carrier, a tracking value and an id, plus a time string. Records
 * sort by kuaidi_time, oldest first, after the time is parsed with DateUtil's year-to-second
 * format. getKuaidi returns an empty string instead of an empty or null value, so callers can
 * display it directly.
 */
package com.bralevex.edu.module.order.model;

import androidx.annotation.NonNull;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class FahuoResult implements Serializable, Comparable<FahuoResult> {

    public String code;
    public String kuaidi;
    public String kuaidi_company;
    public String id;
    public String kuaidi_time;

    public FahuoResult() {
    }

    public FahuoResult(String code, String kuaidi, String kuaidi_company, String id, String kuaidi_time) {
        this.code = code;
        this.kuaidi = kuaidi;
        this.kuaidi_company = kuaidi_company;
        this.id = id;
        this.kuaidi_time = kuaidi_time;
    }

    /**
     * StringUtil.isNotEmpty decides the case. Any value it rejects is returned as "".
     */
    public String getKuaidi() {
        if (StringUtil.isNotEmpty(kuaidi)) {
            return kuaidi;
        }
        return "";
    }

    @Override
    public int compareTo(@NonNull FahuoResult o) {
        // Both times must parse with dateFormatYMDHMS; compareTo() is called on thisTime directly, so
        // a null parse result throws here.
        Date thisTime = DateUtil.getDateByFormat(kuaidi_time, DateUtil.dateFormatYMDHMS);
        Date otherTime = DateUtil.getDateByFormat(o.kuaidi_time, DateUtil.dateFormatYMDHMS);
        return thisTime.compareTo(otherTime);
    }
}
