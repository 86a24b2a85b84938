/*
 * Holds a market page payload: a video link, product tags, uniform banners and custom instruction
 * banners, read through plain getters. Banner resolves its text and link by locale at call time,
 * so the same object can answer in either language.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.creation.model.CreationInfoModel;

import java.io.Serializable;
import java.util.List;

public class MarketPureResult {
    private String school_video;
    private List<ExternalMainEntity.Tag> product_tag;
    private List<PreSellResult.Banner> school_uniform;
    private List<Banner> custom_instruction;

    public String getSchool_video() {
        return school_video;
    }

    public List<ExternalMainEntity.Tag> getProduct_tag() {
        return product_tag;
    }

    public List<PreSellResult.Banner> getSchool_uniform() {
        return school_uniform;
    }

    public List<Banner> getCustom_instruction() {
        return custom_instruction;
    }

    /**
     * Each getter returns the English field unless it is empty or the device locale is Chinese, in
     * which case it falls back to the Chinese field.
     */
    public class Banner implements Serializable {
        public String ad_name;
        public String ad_name_en;
        public String image_name_cn;
        public String image_name_en;
        public String redirect_url;
        public String redirect_url_en;
        public String getName() {
            if (StringUtil.isEmpty(ad_name_en) || LocalUtils.isChinese()) {
                return ad_name;
            }
            return ad_name_en;
        }
        public String getDes() {
            if (StringUtil.isEmpty(image_name_en) || LocalUtils.isChinese()) {
                return image_name_cn;
            }
            return image_name_en;
        }
        public String getRedirectUrl() {
            if (StringUtil.isEmpty(redirect_url_en) || LocalUtils.isChinese()) {
                return redirect_url;
            }
            return redirect_url_en;
        }
        /**
         * Only the Chinese redirect_url is tested, so a banner with an English link but an empty
         * Chinese one still counts as custom.
         */
        public boolean isCustom() {
            if (StringUtil.isEmpty(redirect_url)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Pairs a description with a list of creation entries.
     */
    public static class Article {
        public String desc;
        public List<CreationInfoModel> list;
    }
}
