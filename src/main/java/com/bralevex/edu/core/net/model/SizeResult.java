/*
 * Describes one size field with its unit, default value and selectable name_value entries. Each
 * getter returns its English variant when that is non-empty and LocalUtils.isChinese() is false,
 * else the base text.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

public class SizeResult {
    public String id;
    /**
     * The JSON key is spelled "filed", and "filed_en" below; renaming the Java fields is fine, but
     * the annotations must keep those keys.
     */
    @SerializedName("filed")
    public String field;
    public String unit;
    /**
     * "default" is a Java keyword, so the value is mapped into def.
     */
    @SerializedName("default")
    public String def;
    @SerializedName("filed_en")
    public String field_en;
    @SerializedName("unit_en")
    public String unit_en;

    public String getField() {
        if (!StringUtil.isEmpty(field_en) && !LocalUtils.isChinese()) {
            return field_en;
        }
        return field;
    }

    public String getUnit() {
        if (!StringUtil.isEmpty(unit_en) && !LocalUtils.isChinese()) {
            return unit_en;
        }
        return unit;
    }

    public class SizeValue {
        public String value;
        public String name;
        public String name_en;

        public String getName() {
            if (!StringUtil.isEmpty(name_en) && !LocalUtils.isChinese()) {
                return name_en;
            }
            return name;
        }
    }

    public SizeValue[] name_value;
}
