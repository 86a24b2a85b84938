/*
 * Message category row read by Gson; the field initializers act as defaults when the JSON omits a
 * key, since the class keeps its implicit no-argument constructor.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class MessageTitleBean implements Serializable {

    @SerializedName("message_name")
    String name = "测试";
    @SerializedName("message_name_en")
    String en ;
    @SerializedName("message_con")
    String content = "";
    @SerializedName("message_type")
    String type = "0";
    @SerializedName("message_url")
    String icon;
    @SerializedName("un_read_num")
    int unRead;

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return icon;
    }

    public int getUnRead() {
        return unRead;
    }

    /**
     * Uses the English name only when one is present and the device language is not Chinese;
     * otherwise it returns the default-language name.
     */
    public String getName() {
        return (!StringUtil.isEmpty(en) && !LocalUtils.isChinese()) ? en : name;
    }
}
