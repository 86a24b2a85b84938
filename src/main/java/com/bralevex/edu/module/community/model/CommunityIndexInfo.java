/*
 * Holds the community index payload: an article section, a selected-products section with the same
 * shape as articles, a banner list and a hot block. Each section pairs a description with a list
 * of Element entries. An Element's accessors expose specific raw fields and choose a display name
 * by locale.
 */
package com.bralevex.edu.module.community.model;

import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.List;

public class CommunityIndexInfo {
    public Article article;
    public Article selected_products;
    public List<PreSellResult.Banner> banner;
    public CommunityInfo.CommunityHot hot;

    public static class Article {
        public String desc;
        public List<Element> list;
    }

    public static class Element {
        public String thumb;
        public String desc;
        public String name;
        public String name_en;
        public String article_type;
        public String products_type;
        public String type;
        public String url;
        public String description;
        public String base_price;

        public String sell_price;
        public String content_id;
        public String product_tag;
        public String thumb_list;

        public String getArticleType() {
            return article_type;
        }

        /**
         * Reads products_type rather than the type field, so callers get the product category.
         */
        public String getType() {
            return products_type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns content_id under this name.
         */
        public String getApp() {
            return content_id;
        }

        public String getProduct_tag() {
            return product_tag;
        }

        /**
         * Uses name_en only when it is non-empty and the locale is not Chinese; otherwise,
         * including an empty name_en, falls back to name.
         */
        public String getName() {
            if (!StringUtil.isEmpty(name_en) && !LocalUtils.isChinese()) {
                return name_en;
            }
            return name;
        }
    }

}
