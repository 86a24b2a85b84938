/*
 * Logistics message entry whose unread count arrives as a string under un_read_num and whose date
 * comes from its first logistics item.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.List;

public class MessageLogisticsModel extends MessageBean {
    @SerializedName("un_read_num")
     String un_read_num;//    未读物流数
    List<LogisticsMsgBean> info;
    public int getDrawable() {
        return MESSAGE_TYPE.LOGISTICS.drawable;
    }

    public int getUnRead() {
        return StringUtil.parseInt(un_read_num);
    }

    @Override
    public String getDate() {
        // Falls back to an empty string when info is null or empty.
        return info!=null&&info.size()>0?info.get(0).getCreated_at():"";
    }
}
