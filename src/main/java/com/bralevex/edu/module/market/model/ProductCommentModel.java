/*
 * Holds one product comment and its optional reply, with getters that fill in a placeholder name
 * for an empty nickname. compareTo orders comments by parsed comment time, so sorting a list with
 * Collections.sort puts them in date order.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.Date;

public class ProductCommentModel implements Comparable<ProductCommentModel>{
    String product_name;
    String product_size;
    String comment_user_nick;
    String comment_user_userpic;
    String comment_con;
    String comment_time;
    String reply_user_nick;
    String reply_user_userpic;
    String reply_con;
    String reply_time;
    
    public String getName() {
        // An empty or null nickname is shown as a fixed anonymous label instead.
        if (StringUtil.isEmpty(comment_user_nick)) {
            return "匿名";
        }
        return comment_user_nick;
    }
    
    public String getContent() {
        return comment_con;
    }

    public String getImg() {
        return comment_user_userpic;
    }

    public String getDate() {
        return comment_time;
    }

    public String getProduct() {
        return product_name;
    }
    
    public String getSize() {
        return product_size;
    }

    /**
     * Despite the name, this reports whether a reply exists: it is true when reply_con is
     * non-empty.
     */
    public boolean hasComment() {
        if (StringUtil.isNotEmpty(reply_con)) {
            return true;
        }
        return false;
    }

    public String getReply_con() {
        return reply_con;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getReply_user_nick() {
        return reply_user_nick;
    }

    public String getReply_user_userpic() {
        return reply_user_userpic;
    }
    /**
     * Newer comments sort first. Dates that fail to parse sort last, and equal dates compare as 0.
     */
    private int compareByDate(ProductCommentModel o) {
        Date date1=parseDate(this.getDate());
        Date date2=parseDate(o.getDate());
        if (date1 == null || date2 == null) {
            // Both unparseable gives 0; only this one unparseable gives 1, so it moves back; only
            // the other unparseable gives -1.
            return date1 == null ? (date2 == null ? 0 : 1) : -1;
        }
        return date2.compareTo(date1);
    }

    /**
     * Any exception from DateUtil becomes null, so a bad or null time string sorts last instead of
     * breaking the sort.
     */
    private static Date parseDate(String value) {
        try {
            return DateUtil.getDateByFormat(value,DateUtil.dateFormatYMDHMS);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(ProductCommentModel o) {
        return compareByDate(o);
    }
}
