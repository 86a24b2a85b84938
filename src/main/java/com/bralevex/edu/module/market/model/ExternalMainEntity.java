/*
 * Holds the market home page payload: banners, product tags, school-uniform banners and a featured
 * article, each with a getter and a setter. Tag is a serializable entry with a name, a value, an
 * image in the field pic, and an optional English name that getName picks from based on locale.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;

import java.io.Serializable;
import java.util.List;

public class ExternalMainEntity {
    private List<PreSellResult.Banner> banner;

    private List<Tag> product_tag;

    private List<PreSellResult.Banner> school_uniform;

    private CommunityIndexInfo.Article selected_products;

    public List<PreSellResult.Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<PreSellResult.Banner> banner) {
        this.banner = banner;
    }

    public List<Tag> getProduct_tag() {
        return product_tag;
    }

    public void setProduct_tag(List<Tag> product_tag) {
        this.product_tag = product_tag;
    }

    public List<PreSellResult.Banner> getSchool_uniform() {
        return school_uniform;
    }

    public void setSchool_uniform(List<PreSellResult.Banner> school_uniform) {
        this.school_uniform = school_uniform;
    }


    public static class Tag implements Serializable{
        private String name;

        private String value;

        /**
         * This constructor leaves name_en null, so getName returns name for tags built here.
         */
        public Tag(String name, String value,String  img) {
            this.name = name;
            this.value = value;
            this.pic =img;
        }

        private String name_en;

        private String pic;

        public String getName() {
            // name_en is used only when it is non-empty and the locale is not Chinese. For
            // example, with name "校服" and name_en "Uniform", a non-Chinese locale gets "Uniform".
            if(StringUtil.isEmpty(name_en)||LocalUtils.isChinese()){
                return name;
            }
            return name_en;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The image accessors read and write the field pic.
         */
        public String getImg() {
            return pic;
        }

        public void setImg(String img) {
            this.pic = img;
        }
    }

    public CommunityIndexInfo.Article getSelected_products() {
        return selected_products;
    }

    public void setSelected_products(CommunityIndexInfo.Article selected_products) {
        this.selected_products = selected_products;
    }
}
