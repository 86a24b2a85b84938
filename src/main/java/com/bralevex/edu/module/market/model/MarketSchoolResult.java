/*
 * Holds a school market payload of product tags, uniform banners and a selected-products block.
 * getCreationlist unwraps that block's list so callers avoid a separate null check.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.module.creation.model.CreationInfoModel;

import java.util.List;

public class MarketSchoolResult {
    private List<ExternalMainEntity.Tag> product_tag;
    private List<PreSellResult.Banner> school_uniform;
    private Article selected_products;

    public List<ExternalMainEntity.Tag> getProduct_tag() {
        return product_tag;
    }

    public List<PreSellResult.Banner> getSchool_uniform() {
        return school_uniform;
    }

    public Article getSelected_products() {
        return selected_products;
    }

    /**
     * Returns null both when selected_products is absent and when its list is null.
     */
    public List<CreationInfoModel> getCreationlist() {
        if (selected_products != null) {
            return selected_products.list;
        }
        return null;
    }

    public static class Article {
        public String desc;
        public List<CreationInfoModel> list;
    }

}
