/*
 * Product banner entry whose string flags become booleans by exact comparison: "1" for ispay and
 * is_configurable, "2" for delivery_type.
 */
package com.bralevex.edu.core.net.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class BannerDetail implements Serializable {
    public String order_id;
    public String name;
    public String en;
    public String otype;
    public String start_time;
    public String end_time;
    public String imgurl;
    public String sell_imgurl;
    /**
     * type and ispay default to "2" and delivery_type to "0", so when these are absent both isSize
     * and isSchool return false.
     */
    public String type = "2";
    public String school_name;//所属学校
    public String ispay = "2";  //是否能选择尺码
    public String is_configurable;
    public String ship_type;
    public String delivery_type = "0";  //配送方式，2学校配送
    public String show_price;

    public boolean isSize() {
        return "1".equals(ispay);
    }

    public boolean isSchool() {
        return "2".equals(delivery_type);
    }

    /**
     * Returns en when it is non-empty and the locale is not Chinese; otherwise returns name.
     */
    public String getName() {
        if (!StringUtil.isEmpty(en) && !LocalUtils.isChinese()) {
            return en;
        }
        return name;
    }

    public String getTime() {
        return StringUtil.makeInterval(start_time, end_time);
    }

    public boolean isFree() {
        return "1".equals(is_configurable);
    }
}
