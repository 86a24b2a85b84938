/*
 * Models a school's pre-sale page: banners, background, size chart, mall images and school info
 * with its notice. SchoolInfo combines server fields with a local read flag to decide whether the
 * notice is shown. Localized getters prefer the `_en` text only when it exists and the locale is
 * not Chinese.
 */
package com.bralevex.edu.core.net.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class PreSellResult implements Serializable {
    public Banner[] banner;//轮播
    public Banner background;//背景
    public SizeOrder size_order;//尺码单
    public SchoolInfo school_info;//学校信息
    public List<Banner> mall_list;//商城活动图

    /**
     * When school_info is null this builds a fresh empty SchoolInfo without storing it, so each
     * such call returns a new object and setRead on it does not persist.
     */
    public SchoolInfo getSchool_info() {
        if (school_info == null)
            return new SchoolInfo();
        return school_info;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing PreSellResult.
     */
    public class SchoolInfo implements Serializable {

        public String en_name;
        public String name;
        public String fileurl;
        /**
         * The notice fields below feed hasNotice, isForever and the localized notice getters.
         */
        public String is_open;//2表示未开通  其他值都为已开通
        public String is_show_notice;//是否展示学校下发通知
        public String notice_frequency;//学校下发通知的频次：2表示每次进入都弹窗展示
        public String navbar_title;
        public String school_code;
        //弹窗的公告
        public String school_notice_id;//学校公告id
        public String school_notice_title_en;
        public String school_notice_title;
        public String school_notice_con;
        public String school_notice_con_en;
        public String order_id;
        public String notice_content;
        public String retail_imgurl;//零售模式的标题图

        /**
         * A local flag changed only through setRead and consulted by isShow.
         */
        public boolean read;


        /**
         * Uses en_name only when it is non-empty and the locale is not Chinese; otherwise name.
         * The notice title and content getters follow the same rule.
         */
        public String getName() {
            if (!StringUtil.isEmpty(en_name) && !LocalUtils.isChinese())
                return en_name;
            return name;
        }

        public String getNoticeTitle() {
            if (!StringUtil.isEmpty(school_notice_title_en) && !LocalUtils.isChinese())
                return school_notice_title_en;
            return school_notice_title;
        }

        public String getNoticeCon() {
            if (!StringUtil.isEmpty(school_notice_con_en) && !LocalUtils.isChinese())
                return school_notice_con_en;
            return school_notice_con;
        }

        /**
         * A notice exists whenever school_notice_id is non-empty.
         */
        public boolean hasNotice() {
            return StringUtil.isNotEmpty(school_notice_id);
        }

        /**
         * Compares only school_notice_id, ignoring every other field.
         */
        public boolean equals(SchoolInfo obj) {
            return school_notice_id.equals(obj.school_notice_id);
        }

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            read = true;
        }

        /**
         * Only the string "2" means not open; null or any other value counts as open.
         */
        public boolean isOpen() {
            return !"2".equals(is_open);
        }

        //2表示每次进入都要提示
        public boolean isForever() {
            return "2".equals(notice_frequency);
        }

        /**
         * With read true and notice_frequency "2" the notice still shows. With read true and any
         * other frequency it stays hidden. With read false it always shows.
         */
        public boolean isShow() {
            return !isRead() || isForever();//没有看过或每次都要提示，才会显示
        }
    }

    /**
     * Size chart data; is_show_notice and is_add are kept as strings.
     */
    public class SizeOrder implements Serializable {
        public String fileurl;
        public String is_show_notice;//是否展示
        public String name;
        public String is_add;//是否需要加价   0不加价
        public String notice_content;
        public String order_id;

    }

    /**
     * A banner or ad entry; the app and URL redirect fields sit beside link_type and link_id.
     */
    public class Banner implements Serializable {
        public String id;
        public String image_name_cn;
        public String image_name_en;
        public long savetime;
        public long updatetime;
        public String username;
        public String fileurl;
        public String thumb;
        public String link;
        public String adimg;
        public String adimg1;
        public String ad_desc;
        public String title;
        public String sub_title;
        public String cat_id;
        public String name;
        public int listorder;
        public String productId;
        public int status;
        public int link_type;
        public int link_id;
        public String redirectApp; //  [跳转的app路径]
        public String redirectType;//  [跳转类型]
        public String redirectUrl; //  [跳转Url]

        /**
         * Returns image_name_en only when it is non-empty and the locale is not Chinese; otherwise
         * image_name_cn.
         */
        public String getImageName() {
            if (!StringUtil.isEmpty(image_name_en) && !LocalUtils.isChinese())
                return image_name_en;
            return image_name_cn;
        }

        /**
         * Prefers adimg1 and falls back to adimg when adimg1 is empty.
         */
        public String getImg() {
            if (StringUtil.isEmpty(adimg1))
                return adimg;
            return adimg1;
        }
    }
}
