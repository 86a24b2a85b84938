/*
 * Holds one row of a size chart as strings, and each getter shows "-" for an empty or null cell.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.utils.StringUtils;

public class SizeMapModel {
    private static final long serialVersionUID = -1;
    String size;
    String style;
    String jian;
    String xiong;
    String yi;
    String xiu;
    String other;

    public String getSize() {
        // The dash fallback keeps table cells from being blank when a measurement is missing.
        if (StringUtils.isEmpty(size)) {
            return "-";
        }
        return size;
    }
    
    public String getStyle() {
        if (StringUtils.isEmpty(style)) {
            return "-";
        }
        return style;
    }

    public String getJian() {
        if (StringUtils.isEmpty(jian)) {
            return "-";
        }
        return jian;
    }

    public String getXiong() {
        if (StringUtils.isEmpty(xiong)) {
            return "-";
        }
        return xiong;
    }

    public String getYi() {
        if (StringUtils.isEmpty(yi)) {
            return "-";
        }
        return yi;
    }

    public String getXiu() {
        if (StringUtils.isEmpty(xiu)) {
            return "-";
        }
        return xiu;
    }

    public String getOther() {
        if (StringUtils.isEmpty(other)) {
            return "-";
        }
        return other;
    }
}
